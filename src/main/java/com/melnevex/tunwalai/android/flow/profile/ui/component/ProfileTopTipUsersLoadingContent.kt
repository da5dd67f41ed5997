/*
 * Draws a pulsing placeholder list of ten identical rows. A single infinite transition produces
 * one alpha value. Every skeleton shape paints with the same color at that alpha, so all shapes
 * fade in and out together. Nothing is read from data, so the row count and the shape sizes stay
 * fixed whatever content replaces them.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
fun ProfileTopTipUsersLoadingContent(
    modifier: Modifier = Modifier,
) {
    // Remembering the transition keeps the animation's phase across recompositions instead of
    // restarting it each time the parent recomposes.
    val transition = rememberInfiniteTransition(label = "profile-top-tip-users-shimmer")
    // Alpha climbs from 0.32 to 0.72 over 700 ms, then runs back in reverse, so one full pulse
    // takes 1.4 s and repeats for as long as this is composed.
    val alpha by transition.animateFloat(
        initialValue = 0.32f,
        targetValue = 0.72f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "profile-top-tip-users-shimmer-alpha",
    )
    // Reading the animated alpha here recomposes this function on every frame; copy replaces the
    // resource color's own alpha rather than scaling it.
    val skeletonColor = colorResource(id = R.color.color_background_neutral_tertiary).copy(alpha = alpha)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row is 48.dp tall, set by the circle, since the text column is only 14 + 8 + 12 =
        // 34.dp. Ten rows plus nine 24.dp gaps give 696.dp, or 720.dp with the vertical padding.
        repeat(10) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 32.dp, height = 29.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(skeletonColor),
                )
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(skeletonColor),
                )
                // The weight gives this column whatever width is left after the three fixed boxes
                // and three 16.dp gaps, which keeps the last box at the trailing edge; the 0.58
                // and 0.34 fractions below are of that leftover width.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.58f)
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(skeletonColor),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.34f)
                            .height(12.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(skeletonColor),
                    )
                }
                Box(
                    modifier = Modifier
                        .size(width = 64.dp, height = 32.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(skeletonColor),
                )
            }
        }
    }
}

/**
 * The 820.dp preview height leaves room for the full 720.dp list without clipping.
 */
@Preview(name = "Top Users Loading", widthDp = 402, heightDp = 820)
@Composable
private fun ProfileTopTipUsersLoadingContentPreview() {
    ProfileTopTipUsersLoadingContent()
}
