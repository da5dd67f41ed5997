/*
 * Draws a shimmering skeleton placeholder for the explore list while results load. One infinite
 * transition moves a float from 0 to 1000 every 1200 ms, and that value positions a three-stop
 * diagonal gradient. The same brush paints every placeholder block, so all blocks shimmer in step.
 * Six identical rows each mimic a result entry with a short rank block, a square cover and four
 * text bars.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun ExploreLoading(modifier: Modifier = Modifier) {
    // The transition is remembered across recompositions and starts running as soon as it enters
    // composition, with no explicit start call.
    val shimmerTransition = rememberInfiniteTransition(label = "explore-shimmer")
    // Reading the value through the delegate rebuilds the brush on every frame. At 0 the gradient
    // runs from (-300,-300) to (0,0); at 1000 it runs from (700,700) to (1000,1000). Restart jumps
    // straight back to 0 rather than reversing, so the bright band always travels toward the
    // bottom right.
    val offset by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200),
            repeatMode = RepeatMode.Restart,
        ),
        label = "explore-shimmer-offset",
    )
    // Diagonal gradient that slides with the animated offset to produce the shimmer
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.color_background_neutral_secondary),
            colorResource(R.color.color_background_neutral_tertiary),
            colorResource(R.color.color_background_neutral_secondary),
        ),
        start = Offset(offset - 300f, offset - 300f),
        end = Offset(offset, offset),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The skeleton always shows exactly six rows, whatever the real result count will be.
        repeat(6) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Box(modifier = Modifier.width(40.dp).height(24.dp).background(brush, RoundedCornerShape(4.dp)))
                // This square uses the same 100dp width that ExploreRankingItemRow passes as
                // coverWidth.
                Box(modifier = Modifier.size(100.dp).background(brush, RoundedCornerShape(4.dp)))
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    // This bar follows the fixed-width rank and cover boxes, so fillMaxWidth takes
                    // only the width left in the row.
                    Box(modifier = Modifier.fillMaxWidth().height(18.dp).background(brush, RoundedCornerShape(4.dp)))
                    Box(modifier = Modifier.width(120.dp).height(14.dp).background(brush, RoundedCornerShape(4.dp)))
                    Box(modifier = Modifier.width(90.dp).height(14.dp).background(brush, RoundedCornerShape(4.dp)))
                    Box(modifier = Modifier.width(150.dp).height(14.dp).background(brush, RoundedCornerShape(4.dp)))
                }
            }
        }
    }
}
