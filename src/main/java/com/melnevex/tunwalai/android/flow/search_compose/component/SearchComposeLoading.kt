/*
 * Draws a placeholder list for search results while they load: six rows, each a 100dp square
 * beside one full-width bar and three shorter bars. Every shape is painted with the same animated
 * gradient brush, so all of them shimmer in step.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R

@Composable
fun SearchComposeLoading(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "search-shimmer")
    // The offset runs from 0 to 1000 over 1200 ms, then jumps back to 0 because the repeat mode is
    // Restart. Reading it through `by` recomposes the list on every frame.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200),
            repeatMode = RepeatMode.Restart
        ),
        label = "search-shimmer-offset"
    )
    // The gradient band runs diagonally from (offset-300, offset-300) to (offset, offset) in each
    // box's own pixel coordinates. For example, at offset 500 it covers 200 to 500. Past the band,
    // the default clamp fills with the secondary colour, so only the tertiary middle stripe stands
    // out as it sweeps across.
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.color_background_neutral_secondary),
            colorResource(R.color.color_background_neutral_tertiary),
            colorResource(R.color.color_background_neutral_secondary)
        ),
        start = androidx.compose.ui.geometry.Offset(offset - 300f, offset - 300f),
        end = androidx.compose.ui.geometry.Offset(offset, offset)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The row count is fixed, so the placeholder never reflects how many results will arrive.
        repeat(6) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A square that stands in for a cover image.
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .background(brush, RoundedCornerShape(4.dp))
                )
                // A full-width title bar comes first, followed by three shorter bars of fixed
                // width, each 14dp tall.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(18.dp)
                            .background(brush, RoundedCornerShape(4.dp))
                    )
                    Box(
                        modifier = Modifier
                            .width(120.dp)
                            .height(14.dp)
                            .background(brush, RoundedCornerShape(4.dp))
                    )
                    Box(
                        modifier = Modifier
                            .width(90.dp)
                            .height(14.dp)
                            .background(brush, RoundedCornerShape(4.dp))
                    )
                    Box(
                        modifier = Modifier
                            .width(150.dp)
                            .height(14.dp)
                            .background(brush, RoundedCornerShape(4.dp))
                    )
                }
            }
        }
    }
}

/**
 * Wraps the list in MaterialTheme so the preview renders with a theme.
 */
@Preview
@Composable
private fun SearchComposeLoadingPreview() {
    MaterialTheme {
        SearchComposeLoading()
    }
}
