/*
 * Shows a loading placeholder of six rounded 18dp bars in a column, each narrower than or close to
 * the width of the one above. All bars are painted with a single gradient brush whose horizontal
 * position is driven by an endless animation, so one light band sweeps across every bar at the
 * same time.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
fun AiCharacterChatCharacterInfoDialogShimmer(modifier: Modifier = Modifier) {
    // colorA is used for both outer stops and colorB for the middle stop. Under the default clamp
    // tiling, everything outside the band shows colorA, so only the band's centre looks different.
    val colorA = darkColorResource(R.color.colorGray200)
    val colorB = darkColorResource(R.color.colorGray100)
    val colors = listOf(
        colorA,
        colorB,
        colorA
    )
    // Runs linearly from 0 to 1000 over 1200 ms, then jumps back to 0. Reading .value during
    // composition redraws the bars on every frame. The band is 300 px wide and is measured in each
    // bar's own pixels: at 0 it spans -300..0, which is off the left edge, and at 500 it spans
    // 200..500.
    val shimmerTranslate = rememberInfiniteTransition(label = "aiCharacterChatCharacterInfoShimmerTransition").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "aiCharacterChatCharacterInfoShimmerOffset"
    ).value
    // Horizontal gradient band that slides along with the animated offset
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(x = shimmerTranslate - 300f, y = 0f),
        end = Offset(x = shimmerTranslate, y = 0f)
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each ratio is the fraction of the column width that one bar fills, applied from top to
        // bottom. For example, 0.75 gives a bar three quarters as wide as the column.
        listOf(
            1.0f,
            0.95f,
            0.9f,
            0.85f,
            0.75f,
            0.8f
        ).forEach { widthRatio ->
            Box(
                modifier = Modifier
                    .fillMaxWidth(widthRatio)
                    .height(18.dp)
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(6.dp)
                    )
            )
        }
    }
}

/**
 * Renders the shimmer with the default Modifier so it can be checked in the IDE preview.
 */
@Composable
@Preview
private fun AiCharacterChatCharacterInfoDialogShimmerPreview() {
    AiCharacterChatCharacterInfoDialogShimmer()
}
