/*
 * Draws a full-screen placeholder while the terms content loads: a centered label above eight
 * rounded skeleton bars. One infinite transition drives a horizontal offset, and one gradient
 * brush built from that offset paints every bar, so a light band sweeps across all bars in step
 * and repeats.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

@Composable
fun AiCharacterTermAndConLoading(
    loadingLabel: String,
    modifier: Modifier = Modifier
) {
    // The two shades alternate in the gradient as base, highlight, base, so the lighter colour
    // appears only inside the moving band.
    val baseColor = darkColorResource(colorRes = R.color.colorGray200)
    val highlightColor = darkColorResource(colorRes = R.color.colorGray100)
    val transition = rememberInfiniteTransition(label = "termAndConShimmer")
    // The value climbs linearly from 0 to 1000 in 1200 ms, then jumps back to 0. Because it is
    // read during composition, the brush below is rebuilt on every frame.
    val shimmerOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "termAndConShimmerOffset"
    )
    // The gradient spans the 300 px to the left of the offset. At 0 that is -300..0, off the left
    // edge. At 1000 it is 700..1000. Outside that span the end colour (base) is clamped, so each
    // bar shows plain base colour except where the band passes.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(baseColor, highlightColor, baseColor),
        start = Offset(shimmerOffset - 300f, 0f),
        end = Offset(shimmerOffset, 0f)
    )

    // The background is applied before the navigation-bar and 24 dp insets, so it fills behind the
    // system bar while the content stays clear of it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(darkColorResource(colorRes = R.color.colorMainScreenNight))
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TunDBHelvethaicaText(
            text = loadingLabel,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
            color = darkColorResource(colorRes = R.color.colorTunwalai700)
        )
        // Indices 0, 3 and 6 take 82% of the width, and indices 2 and 6 are 54 dp tall instead of
        // 24 dp, so bar 6 is both narrow and tall. With Start alignment every bar begins at the
        // same x, so the shared brush's band lines up vertically across them.
        repeat(8) { index ->
            // Every third placeholder bar is slightly shorter
            val barWidth = if (index % 3 == 0) 0.82f else 1f
            Box(
                modifier = Modifier
                    .fillMaxWidth(barWidth)
                    .height(if (index == 2 || index == 6) 54.dp else 24.dp)
                    .background(
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(12.dp)
                    )
            )
        }
    }
}

/**
 * Shows the loading layout with a fixed English label inside the preview surface.
 */
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable
private fun AiCharacterTermAndConLoadingPreview() {
    AiCharacterTermAndConPreviewSurface(
        content = {
            AiCharacterTermAndConLoading(loadingLabel = "Loading...")
        }
    )
}
