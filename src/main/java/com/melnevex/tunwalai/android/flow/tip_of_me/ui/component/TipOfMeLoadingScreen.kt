/*
 * Draws a skeleton placeholder shown while content loads: four identical rows, each with a small
 * circle, three text-like bars and a large circle on the right. One infinite transition drives a
 * single alpha value. That alpha is baked into one shared colour, so every shape pulses in step.
 * The composable keeps no other state and takes only a modifier.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun TipOfMeLoadingScreen(
    modifier: Modifier = Modifier,
) {
    // The transition runs for as long as this composable stays in composition and stops when it
    // leaves.
    val infiniteTransition = rememberInfiniteTransition(label = "tip-of-me-shimmer")
    // Alpha moves from 0.18 to 0.42 over 700 ms and then back, so one full pulse takes 1400 ms.
    // Reading it through `by` recomposes the screen on every animation frame.
    val shimmerAlpha by infiniteTransition.animateFloat(
        initialValue = 0.18f,
        targetValue = 0.42f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "tip-of-me-shimmer-alpha",
    )
    // `copy` replaces the resource colour's own alpha rather than scaling it. Every shape reads
    // this one value, which keeps them in sync.
    val placeholderColor = colorResource(R.color.color_background_neutral_tertiary)
        .copy(alpha = shimmerAlpha)

    // The caller's modifier is applied first, so its constraints take effect before the fill,
    // background and padding added here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base))
            .padding(horizontal = 28.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The row count is fixed at four and does not depend on how many items will actually load.
        repeat(4) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // `clip` must come before `background`; in the other order the fill would be
                // painted as an unclipped square.
                Spacer(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(placeholderColor),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // `weight(1f)` gives the text column whatever width the fixed items leave over,
                // which is 32+8+8+68 = 116 dp. On the 402 dp preview, with 56 dp of horizontal
                // padding, that leaves 230 dp, so the first bar is about 106 dp wide.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(0.46f)
                            .height(16.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(placeholderColor),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(placeholderColor),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(0.72f)
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(placeholderColor),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(
                    modifier = Modifier
                        .size(68.dp)
                        .clip(CircleShape)
                        .background(placeholderColor),
                )
            }
            // This gap follows every row, including the last, so the screen ends with a trailing
            // 32 dp space.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Four previews cover phone and tablet sizes in both day and night mode.
 */
@Preview(name = "Loading Screen - Phone Day", widthDp = 402, heightDp = 899)
@Preview(
    name = "Loading Screen - Phone Dark",
    widthDp = 402,
    heightDp = 899,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Loading Screen - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Loading Screen - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipOfMeLoadingScreenPreview() {
    // Uses the default modifier, so the screen fills the whole preview frame.
    TipOfMeLoadingScreen()
}
