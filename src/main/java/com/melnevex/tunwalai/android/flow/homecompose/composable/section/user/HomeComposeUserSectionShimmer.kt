/*
 * Draws a loading placeholder for the user section: a header bar above a horizontal row of five
 * card-shaped boxes, all painted with one animated diagonal gradient. An infinite transition moves
 * an offset from 0 to 1000 px over 1200 ms and then restarts. The brush is rebuilt from that
 * offset, which slides the contrasting band across every placeholder together. Sizes and gaps come
 * from HomeComposeFeedLayoutMetrics, so the skeleton lines up with the real section.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.user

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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics

@Composable
fun HomeComposeUserSectionShimmer(
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    modifier: Modifier = Modifier,
) {
    // Reading offsetTransition.value below makes this composable recompose every frame, so the
    // brush is rebuilt each time. For example, at value 500 the gradient runs from (180,180) to
    // (500,500).
    val infiniteTransition = rememberInfiniteTransition(label = "userSectionShimmer")
    // Linear easing with Restart snaps back to 0 after reaching 1000, so the band sweeps in one
    // direction only and never bounces back.
    val offsetTransition =
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 1200, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "userSectionShimmerOffset",
        )
    // With neutral_100 at both ends and neutral_200 in the middle, the gradient forms a single
    // contrasting stripe that fades to the base color on each side.
    val shimmerColors =
        listOf(
            colorResource(R.color.color_neutral_100),
            colorResource(R.color.color_neutral_200),
            colorResource(R.color.color_neutral_100),
        )
    // Diagonal gradient band that trails the animated offset by 320px.
    val shimmerBrush =
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(offsetTransition.value - 320f, offsetTransition.value - 320f),
            end = Offset(offsetTransition.value, offsetTransition.value),
        )

    // The gap between the header bar and the card row reuses sectionHeaderContentGap from the
    // metrics.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
    ) {
        // Padding is applied before width and background, so the painted 240 by 29 dp bar is inset
        // by horizontalPadding rather than shrunk by it.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = layoutMetrics.horizontalPadding)
                    .width(240.dp)
                    .height(29.dp)
                    .background(shimmerBrush, RoundedCornerShape(8.dp)),
        )
        // Using contentPadding instead of modifier padding lets the cards scroll out to the edge,
        // while the first and last cards still rest at the inset.
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The row always shows five placeholder cards, whatever data later arrives.
            items(5) {
                // Width follows userCardWidth, while height is 180 dp when isTablet is true and
                // 177 dp otherwise.
                Box(
                    modifier =
                        Modifier
                            .size(
                                width = layoutMetrics.userCardWidth,
                                height = if (layoutMetrics.isTablet) 180.dp else 177.dp,
                            ).background(shimmerBrush, RoundedCornerShape(8.dp)),
                )
            }
        }
    }
}
