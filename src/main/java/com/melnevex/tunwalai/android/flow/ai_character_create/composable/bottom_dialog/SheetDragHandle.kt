/*
 * Draws the drag handle at the top of a bottom sheet: a full-width row with vertical padding that
 * centers one small dark pill-shaped bar.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

@Composable
fun SheetDragHandle() {
    // The outer box spans the full width, so Center alignment puts the bar in the horizontal
    // middle; 8dp above and below plus the 6dp bar makes the row 22dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // A 100dp corner radius is more than half the 6dp height, so the ends become fully
        // rounded, giving a pill shape.
        Box(
            modifier = Modifier
                .size(width = 50.dp, height = 6.dp)
                .background(Color(0xFF121212), RoundedCornerShape(100.dp))
        )
    }
}
