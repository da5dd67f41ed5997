/*
 * Draws a loading skeleton for the exclusive section: a header row with a wide bar and a small
 * square, then a large rounded card with a smaller solid block inside. One infinite transition
 * drives a single diagonal gradient brush, and every shimmering shape shares it, so they all pulse
 * in step. Sizes and the inner block's placement switch on layoutMetrics.isTablet, and both rows
 * take their horizontal padding from the same metrics.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics

@Composable
internal fun HomeComposeExclusiveSectionShimmer(
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    modifier: Modifier = Modifier,
) {
    // With linear easing and RepeatMode.Restart, the offset climbs steadily from 0 to 1000 over
    // 1200 ms, then jumps back to 0 instead of reversing.
    val shimmerTransition = rememberInfiniteTransition(label = "exclusiveSectionShimmer")
    val shimmerOffset by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
        label = "exclusiveSectionShimmerOffset",
    )
    // The gradient runs diagonally from (offset-320, offset-320) to (offset, offset). For example,
    // at offset 500 it spans 180 to 500 on both axes. Past either end the edge colour,
    // neutral_100, carries on, so only that 320-unit band shows the neutral_200 middle. Offsets
    // are raw pixels rather than dp, so on denser screens the band covers less physical distance.
    val shimmerBrush =
        Brush.linearGradient(
            colors =
                listOf(
                    colorResource(R.color.color_neutral_100),
                    colorResource(R.color.color_neutral_200),
                    colorResource(R.color.color_neutral_100),
                ),
            start = Offset(x = shimmerOffset - 320f, y = shimmerOffset - 320f),
            end = Offset(x = shimmerOffset, y = shimmerOffset),
        )
    val isTablet = layoutMetrics.isTablet

    // The 12 dp spacing separates the header row from the card below it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title placeholder has a fixed 260x29 dp size, and SpaceBetween pushes the 20 dp
            // square to the far end of the row.
            Box(
                modifier =
                    Modifier
                        .width(260.dp)
                        .height(29.dp)
                        .background(
                            brush = shimmerBrush,
                            shape = RoundedCornerShape(8.dp),
                        ),
            )
            Box(
                modifier =
                    Modifier
                        .size(20.dp)
                        .background(
                            brush = shimmerBrush,
                            shape = RoundedCornerShape(6.dp),
                        ),
            )
        }

        // Padding comes before fillMaxWidth, so the card's width is the parent's width minus both
        // side paddings, and its background is drawn only inside that padding.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = layoutMetrics.horizontalPadding)
                    .fillMaxWidth()
                    .height(if (isTablet) 329.dp else 445.dp)
                    .background(
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(16.dp),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // This block uses a solid neutral_300 fill instead of the brush, so it stays still
            // over the moving card. Its own align call overrides the parent's TopStart
            // contentAlignment.
            Box(
                modifier =
                    Modifier
                        .align(if (isTablet) Alignment.CenterStart else Alignment.TopCenter)
                        .then(
                            if (isTablet) {
                                // On tablets the block is first centred vertically at the start
                                // edge, then shifted 144 dp inward.
                                Modifier.offset(x = 144.dp)
                            } else {
                                // On phones the block is first centred horizontally at the top,
                                // then shifted 24 dp down.
                                Modifier.offset(y = 24.dp)
                            },
                        )
                        .size(width = if (isTablet) 170.dp else 150.dp, height = if (isTablet) 241.dp else 212.dp)
                        .background(
                            color = colorResource(R.color.color_neutral_300),
                            shape = RoundedCornerShape(8.dp),
                        ),
            )
        }
    }
}
