/*
 * Draws a pill-shaped coin balance chip that calls onTopUpClick when tapped. BalanceCoin always
 * shows a gold coin icon and a white circular plus badge. Between them it shows either the amount
 * or, while isLoading is true, a shimmering placeholder bar. The shimmer comes from an infinite
 * transition whose animated offset slides a horizontal gradient across that bar. Three previews
 * render the normal, zero and loading states.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.kotlin.addComma

@Composable
fun BalanceCoin(
    amount: Int,
    isLoading: Boolean = false,
    onTopUpClick: () -> Unit
) {
    // The middle stop differs from the two matching ends, so a single band of the middle colour
    // sits at the centre of the gradient window and reads as the moving highlight.
    val gradient = listOf(
        darkColorResource(R.color.colorGray200),
        darkColorResource(R.color.colorGray100),
        darkColorResource(R.color.colorGray200)
    )

    // The transition is created before the isLoading branch, so it keeps animating for as long as
    // BalanceCoin is composed, even when the amount is shown.
    val infiniteTransition =
        rememberInfiniteTransition(label = "aiCharacterChatMessageShimmerTransition")
    // The offset rises linearly from 0 to 1000 over 1200 ms, then jumps back to 0 because of
    // RepeatMode.Restart, so the highlight sweeps in one direction only; at 600 ms it is 500.
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "aiCharacterChatMessageShimmerOffset"
    )

    // The gradient spans a 300-pixel window ending at shimmerOffset. At offset 500 it runs from
    // x=200 to x=500 in the placeholder's own pixels. The narrow placeholder only shows the band
    // while that window overlaps its width; for the rest of each cycle it shows a flat end colour.
    val brush = Brush.linearGradient(
        colors = gradient,
        start = Offset(shimmerOffset - 300f, 0f),
        end = Offset(shimmerOffset, 0f)
    )

    // Because clickable comes after padding, the touch target and ripple cover the inner content
    // area rather than the 4dp by 8dp padded rim of the pill.
    Row(
        modifier = Modifier
            .background(
                color = darkColorResource(R.color.colorBlack).copy(0.5f),
                shape = RoundedCornerShape(100.dp)
            )
            .padding(vertical = 4.dp, horizontal = 8.dp)
            .clickable(onClick = onTopUpClick) ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both branches draw the same coin and plus badge, so only the middle part swaps. While
        // loading, amount is not read at all.
        if (isLoading) {
            Image(
                painter = painterResource(R.drawable.ic_coin_gold),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))

            // Shimmer placeholder while the balance is loading
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush = brush)
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The badge has no click handler of its own; taps on it reach the Row's clickable.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(color = Color.White),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = "เติมเหรียญ",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Black
                )
            }
        } else {
            Image(
                painter = painterResource(R.drawable.ic_coin_gold),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))

            // ── Coin Amount Text ─
            TunDBHelvethaicaText(
                text = amount.addComma(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(sg.bigo.ads.R.color.white)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(color = Color.White),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = "เติมเหรียญ",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Black
                )
            }
        }
    }
}

// ─────────────────────────────────────────────
// Preview
// ─────────────────────────────────────────────

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Normal"
)
@Composable
private fun PreviewBalanceCoinNormal() {
    // A six-digit amount shows how the chip looks with a long formatted number.
    BalanceCoin(
        amount = 128999,
        onTopUpClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Zero"
)
@Composable
private fun PreviewBalanceCoinZero() {
    // Zero renders through the same non-loading branch as any other amount.
    BalanceCoin(
        amount = 0,
        onTopUpClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Loading"
)
@Composable
private fun PreviewBalanceCoinLoading() {
    // The amount is passed here only because the parameter is required; the loading branch never
    // shows it.
    BalanceCoin(
        amount = 0,
        isLoading = true,
        onTopUpClick = {}
    )
}
