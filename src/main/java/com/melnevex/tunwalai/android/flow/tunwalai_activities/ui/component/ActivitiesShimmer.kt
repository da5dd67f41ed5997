/*
 * Draws a pulsing loading placeholder for the activities list. One infinite transition fades a
 * gray fill back and forth, and every bar shares that fill, so all blocks pulse together. The row
 * lays out `count` equal-width columns. Each column stacks two identical card skeletons, each made
 * of an image block, a shorter title bar and a full-width subtitle bar.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun ActivitiesShimmer(count: Int = 1) {
    // The transition is remembered, so it keeps running across recompositions instead of
    // restarting each frame.
    val shimmerTransition = rememberInfiniteTransition(label = "activities loading")
    // Reading `.value` here makes this composable recompose on each animation frame; Reverse runs
    // 0.25 to 0.65 in 800 ms and then back, a 1.6 s full cycle.
    val alpha = shimmerTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "placeholder alpha"
    ).value
    // The theme gray is rebuilt with the current alpha on each frame.
    val placeholderColor = colorResource(R.color.colorGray600).copy(alpha = alpha)
    // With `count` 2 on a 360.dp screen, 32.dp of side padding and one 16.dp gap leave 312.dp, so
    // each column is 156.dp wide.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A `count` of zero or less runs no iterations and leaves an empty row.
        repeat(count) {
            // `weight(1f)` on every column splits the remaining width evenly, whatever `count` is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the same 191.dp height as the empty-state image.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(191.dp)
                        .background(
                            color = placeholderColor,
                            shape = RoundedCornerShape(16.dp)
                        )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // At 60% width, this shorter bar stands in for a title above the full-width line
                // below it.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(20.dp)
                        .background(color = placeholderColor)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(18.dp)
                        .background(color = placeholderColor)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // This second skeleton repeats the first one exactly, so each column is (191 + 8 +
                // 20 + 6 + 18 + 16) × 2 = 518.dp tall.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(191.dp)
                        .background(
                            color = placeholderColor,
                            shape = RoundedCornerShape(16.dp)
                        )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(20.dp)
                        .background(color = placeholderColor)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(18.dp)
                        .background(color = placeholderColor)
                )
                // This trailing 16.dp gap keeps the last skeleton apart from any content placed
                // below the shimmer.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
