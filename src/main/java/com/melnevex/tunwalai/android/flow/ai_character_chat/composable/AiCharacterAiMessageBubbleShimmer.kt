/*
 * Draws a loading placeholder for an incoming AI chat message: a circular avatar, a short title
 * bar and a bubble holding three text-line bars. All five bars share one gradient brush, whose
 * position an infinite transition moves along the x axis. The animated value is read during
 * composition, so each frame recomposes this function and rebuilds the brush. The bubble itself
 * has a plain fill, so only the bars show the moving highlight.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterAiMessageBubbleShimmer(modifier: Modifier = Modifier) {
    // The middle stop differs from the two matching end stops, so the gradient shows as a band
    // that fades back to the base colour on both sides.
    val shimmerColors = listOf(
        darkColorResource(colorRes = R.color.colorGray200),
        darkColorResource(colorRes = R.color.colorGray100),
        darkColorResource(colorRes = R.color.colorGray200)
    )
    val transition = rememberInfiniteTransition(label = "aiCharacterChatMessageShimmerTransition")
    // The value rises linearly from 0 to 1000 over 1200 ms, then jumps back to 0 because of
    // Restart, so the band sweeps one way and starts again from the left.
    val shimmerAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, delayMillis = 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "aiCharacterChatMessageShimmerOffset"
    )

    // The gradient covers a 300-pixel window that ends at the animated value; at 500 it runs from
    // x=200 to x=500. Outside that window, the end colours extend outward, and because they match,
    // the rest of each shape looks flat. Background brushes draw in each shape's own local
    // coordinates, so every bar gets the band at the same local x rather than at one shared screen
    // position.
    val shimmerBrush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(shimmerAnimation.value - 300f, 0f),
        end = Offset(shimmerAnimation.value, 0f)
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Round avatar placeholder, 40 by 40 dp.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .background(shimmerBrush, CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .width(120.dp)
                        .background(shimmerBrush, RoundedCornerShape(6.dp))
                )
                // This Box sets no size, so it wraps its padded content. The line bars' width
                // fractions therefore resolve against the width the row leaves after the avatar
                // and spacer, minus 32 dp of horizontal padding.
                Box(
                    modifier = Modifier.background(
                        darkColorResource(colorRes = R.color.colorGray100),
                        RoundedCornerShape(8.dp)
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The three bars use different width fractions (0.85, 0.7, 0.9), so the
                        // placeholder lines end at uneven lengths like real text.
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .fillMaxWidth(0.85f)
                                .background(shimmerBrush, RoundedCornerShape(4.dp))
                        )
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .fillMaxWidth(0.7f)
                                .background(shimmerBrush, RoundedCornerShape(4.dp))
                        )
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .fillMaxWidth(0.9f)
                                .background(shimmerBrush, RoundedCornerShape(4.dp))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the shimmer with the default modifier for the design-time preview.
 */
@Preview
@Composable
private fun AiCharacterAiMessageBubbleShimmerPreview() {
    AiCharacterAiMessageBubbleShimmer()
}
