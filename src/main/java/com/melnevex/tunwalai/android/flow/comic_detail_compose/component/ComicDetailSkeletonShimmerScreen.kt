package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

/**
 * Placeholder shown while the comic detail loads: the cover, title and writer lines, the stats
 * row, the tab bar and a few chapter rows, laid out like the loaded screen and shimmering in step.
 * The top bar is drawn over it by the caller, so the content starts below the status bar and the
 * 56 dp bar.
 */
@Composable
fun ComicDetailSkeletonShimmerScreen(
    modifier: Modifier = Modifier,
) {
    // One brush for every block, so all placeholders move together.
    val shimmerBrush = rememberComicDetailShimmerBrush()
    val topOffset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 56.dp

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base))
            .padding(top = topOffset, start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Cover
        ShimmerBlock(shimmerBrush, width = 140.dp, height = 200.dp)
        // Title and writer
        ShimmerBlock(shimmerBrush, width = 220.dp, height = 20.dp)
        ShimmerBlock(shimmerBrush, width = 140.dp, height = 14.dp)
        // Stats row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            repeat(5) {
                ShimmerBlock(shimmerBrush, width = 48.dp, height = 32.dp)
            }
        }
        // Tab bar
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            repeat(4) {
                ShimmerBlock(shimmerBrush, width = 72.dp, height = 32.dp)
            }
        }
        // Synopsis lines
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            repeat(3) {
                ShimmerBlock(shimmerBrush, height = 14.dp, modifier = Modifier.fillMaxWidth())
            }
        }
        // Chapter rows
        repeat(4) {
            ShimmerBlock(shimmerBrush, height = 56.dp, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun ShimmerBlock(
    shimmerBrush: Brush,
    height: Dp,
    modifier: Modifier = Modifier,
    width: Dp? = null,
) {
    Box(
        modifier = modifier
            .then(if (width != null) Modifier.width(width) else Modifier)
            .height(height)
            .background(brush = shimmerBrush, shape = RoundedCornerShape(8.dp)),
    )
}

@Composable
private fun rememberComicDetailShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "comicDetailSkeletonShimmer")
    // A band that moves 1000 px every 1200 ms and restarts from 0, as on the home loading screen.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "comicDetailSkeletonShimmerOffset",
    )
    val colors = listOf(
        colorResource(id = R.color.color_neutral_100),
        colorResource(id = R.color.color_neutral_200),
        colorResource(id = R.color.color_neutral_100),
    )
    return Brush.linearGradient(
        colors = colors,
        start = Offset(translateAnimation.value - 320f, translateAnimation.value - 320f),
        end = Offset(translateAnimation.value, translateAnimation.value),
    )
}
