/*
 * Shows a skeleton placeholder for a list of character search results: four rows, each with a tall
 * thumbnail block beside three text-like bars. One shimmer brush, built from an endlessly
 * repeating animated float, paints every block. All shapes therefore share the same gradient
 * offset on each frame. Because the brush reads the animated value during composition, the list
 * recomposes on each animation frame and gets a new brush.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AiCharacterSearchLoadingList(
    modifier: Modifier = Modifier,
) {
    // Created once above the loop, so every shape in every row paints with the same brush and
    // offset.
    val brush = rememberAiCharacterSearchShimmerBrush()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The row count is fixed at four and does not depend on the available height.
        repeat(4) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Thumbnail placeholder at a fixed 90 by 120 dp.
                Box(
                    modifier = Modifier
                        .size(width = 90.dp, height = 120.dp)
                        .background(brush, RoundedCornerShape(8.dp)),
                )
                // weight(1f) gives this column all the width left after the 90 dp box and the 12
                // dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A taller bar at 60% of the column width, standing in for a title line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.6f)
                            .height(16.dp)
                            .background(brush, RoundedCornerShape(6.dp)),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .background(brush, RoundedCornerShape(6.dp)),
                    )
                    // At 80% width, the last bar ends short, like the final line of a paragraph.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.8f)
                            .height(14.dp)
                            .background(brush, RoundedCornerShape(6.dp)),
                    )
                }
            }
        }
    }
}

@Composable
private fun rememberAiCharacterSearchShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "aiCharacterSearchShimmer")
    // Runs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 because of Restart.
    val shimmerProgress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "aiCharacterSearchShimmerOffset",
    )

    // The dark-light-dark band spans the diagonal from (p-300, p-300) to (p, p) in the painted
    // shape's pixels. For example, at p=500 the highlight sits at 350, and outside the band the
    // edge colour extends.
    return Brush.linearGradient(
        colors = listOf(
            Color(0xFF1A1A1A),
            Color(0xFF2A2A2A),
            Color(0xFF1A1A1A),
        ),
        start = Offset(
            x = shimmerProgress.value - 300f,
            y = shimmerProgress.value - 300f,
        ),
        end = Offset(
            x = shimmerProgress.value,
            y = shimmerProgress.value,
        ),
    )
}
