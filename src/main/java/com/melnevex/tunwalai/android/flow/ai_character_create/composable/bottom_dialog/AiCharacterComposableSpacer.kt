package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing pieces for the sheets' drag handle slot: a vertical gap and the bar itself, so a caller
 * stacks gap, bar, gap to set the space around the handle.
 */
object AiCharacterComposableSpacer {

    @Composable
    fun Vertical(height: Dp) {
        Spacer(modifier = Modifier.height(height))
    }

    // The 50 x 6dp pill of SheetDragHandle, centred across the full width with no padding of its own.
    @Composable
    fun Handle() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(width = 50.dp, height = 6.dp)
                    .background(Color(0xFF121212), RoundedCornerShape(100.dp))
            )
        }
    }
}
