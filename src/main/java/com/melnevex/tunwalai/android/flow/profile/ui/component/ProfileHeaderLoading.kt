/*
 * Draws a pulsing placeholder for the profile header while it loads. One infinite transition
 * drives a single alpha that tints every shimmer block, so all blocks pulse in step. The column
 * stacks a 350.dp hero area, an optional links block, a 77.dp block and an 8.dp brand-coloured
 * strip, with 24.dp gaps between them. The stack totals 483.dp, or 582.dp when hasExternalLinks
 * adds its block, which are the same heights ProfileHeaderError uses.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun ProfileHeaderLoading(
    hasExternalLinks: Boolean,
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "profile-header-shimmer")
    // Reverse repeat mode makes the alpha ping-pong: it rises from 0.35 to 0.75 over 800 ms, then
    // falls back over 800 ms, so one full pulse lasts 1.6 s.
    val alpha by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "profile-header-shimmer-alpha"
    )
    // The animated alpha is read during composition, so every animation frame recomposes and
    // applies the new alpha to the tertiary colour.
    val shimmer = colorResource(R.color.color_background_neutral_tertiary).copy(alpha = alpha)
    Column(
        modifier = modifier.background(colorResource(R.color.color_base_bg_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp)
                .background(shimmer),
            contentAlignment = Alignment.TopStart
        ) {
            // This 192.dp base-coloured card sits at the bottom of the 350.dp hero and covers its
            // lower part, leaving only the top 158.dp shimmering. It is inset 18.dp on each side
            // because padding comes before fillMaxWidth.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .height(192.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(R.color.color_base_bg_base))
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // This block adds 75.dp plus its 24.dp spacer, which is exactly the 99.dp difference
        // between the two header heights.
        if (hasExternalLinks) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .height(75.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(shimmer)
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(77.dp)
                .background(shimmer)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(colorResource(R.color.color_background_brand_subtle))
        )
    }
}
