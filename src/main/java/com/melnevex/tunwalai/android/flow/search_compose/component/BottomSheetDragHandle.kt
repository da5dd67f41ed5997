/*
 * Draws a single bar in the neutral border colour, 40 dp wide and 4 dp tall. Its 2 dp corner
 * radius is half its height, so both ends are fully round.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

/**
 * Short rounded bar at the top of a bottom sheet that shows it can be dragged.
 */
@Composable
fun BottomSheetDragHandle(modifier: Modifier = Modifier) {
    // Padding comes before size in the chain, so the 12 dp above and below lies outside the bar.
    // The handle therefore takes 28 dp of height, and background fills only the 4 dp bar.
    Box(
        modifier = modifier
            .padding(vertical = 12.dp)
            .size(width = 40.dp, height = 4.dp)
            .background(
                color = colorResource(R.color.color_border_neutral_default),
                shape = RoundedCornerShape(2.dp),
            ),
    )
}
