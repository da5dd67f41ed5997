/*
 * Builds an animated diagonal gradient brush for loading placeholders. An infinite transition
 * moves a value linearly from 0 to 1000 over 1200 ms and then restarts. Each new value becomes
 * both coordinates of the gradient's end point. Reading the delegated value inside this composable
 * means the brush is rebuilt as the animation runs.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
internal fun rememberAiCharacterDashboardShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "aiCharacterDashboardShimmer")
    // At 600 ms the value is 500, so the gradient spans from (0,0) to (500,500). On restart it
    // jumps back to 0 without reversing.
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "aiCharacterDashboardShimmerOffset",
    )
    // The lighter middle stop sits halfway along the moving span, so the light band slides
    // diagonally across the placeholder.
    return Brush.linearGradient(
        colors = listOf(
            Color(0xFF191919),
            Color(0xFF252525),
            Color(0xFF191919),
        ),
        start = Offset.Zero,
        end = Offset(translate, translate),
    )
}
