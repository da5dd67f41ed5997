/*
 * Draws a pulsing placeholder panel for tip content that is still loading, using the colors of the
 * given reader theme. One infinite transition drives a single alpha value, and every placeholder
 * shape shares the color built from it, so they all fade in step. The layout is a title bar above
 * a four-by-four grid of square tiles. The previews pin the panel to the bottom of the screen
 * under the light, dark, gray and sepia preview themes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipLoadingContent(
    theme: TipReaderThemeUiModel,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "tip-shimmer")
    // The alpha fades from 0.18 to 0.42 over 700 ms, and Reverse mode plays it back down, so one
    // full pulse takes 1400 ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.18f,
        targetValue = 0.42f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "tip-shimmer-alpha",
    )
    // The theme's text color is the base, so the placeholders keep contrast against the panel
    // background in every theme.
    val shimmerColor = Color(theme.textColor).copy(alpha = alpha)

    // Only the top corners are rounded, which suits a panel anchored to the bottom edge. The clip
    // comes before the background so the fill follows the rounded shape, and the padding comes
    // after it so the padding lies inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color(theme.backgroundColor))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // This is the title placeholder, at 45% of the padded width.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.45f)
                .height(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(shimmerColor),
        )
        Spacer(modifier = Modifier.height(26.dp))

        // SpaceBetween spreads the 16 fixed 72 dp tiles across the row. On a 414 dp phone, 382 dp
        // remain after padding, and 288 dp of tiles leave about 31 dp for each of the three gaps.
        repeat(4) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                repeat(4) {
                    Box(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(shimmerColor),
                    )
                }
            }
            // This spacer also follows the last row, so the grid ends with 20 dp plus the 56 dp
            // below it.
            Spacer(modifier = Modifier.height(20.dp))
        }

        Spacer(modifier = Modifier.height(56.dp))
    }
}

@Preview(name = "Loading Phone - Day", widthDp = 414, heightDp = 899)
@Preview(name = "Loading Phone - Dark", widthDp = 414, heightDp = 899, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Loading Tablet - Day", widthDp = 800, heightDp = 1200)
@Preview(name = "Loading Tablet - Dark", widthDp = 800, heightDp = 1200, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipLoadingPreview() {
    // In these previews, isSystemInDarkTheme follows the uiMode set in each Preview annotation, so
    // the dark variants get the dark preview theme.
    val model = if (isSystemInDarkTheme()) {
        TipPreviewData.darkTheme
    } else {
        TipPreviewData.lightTheme
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipLoadingContent(theme = model)
    }
}

/**
 * The gray and sepia previews use a fixed theme whatever the system mode.
 */
@Preview(name = "Loading Phone - Gray", widthDp = 414, heightDp = 899)
@Composable
private fun TipLoadingGrayPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipLoadingContent(theme = TipPreviewData.grayTheme)
    }
}

@Preview(name = "Loading Phone - Sepia", widthDp = 414, heightDp = 899)
@Composable
private fun TipLoadingSepiaPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipLoadingContent(theme = TipPreviewData.sepiaTheme)
    }
}
