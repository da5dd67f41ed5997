/*
 * Draws a pill-shaped, clickable chip on a cyan-to-blue-to-purple gradient. It shows a free-chat
 * count as used/limit, or a gray placeholder with a moving highlight while isLoading is true. An
 * infinite transition drives a float offset that positions the gray gradient, and only the loading
 * branch paints with it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun BalanceCredit(
    modifier: Modifier = Modifier,
    used: Int,
    limit: Int,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    val infiniteTransition = androidx.compose.animation.core.rememberInfiniteTransition(
        label = "aiCharacterChatMessageShimmerTransition"
    )

    // Rises linearly from 0 to 1000 over 1200 ms, then jumps back to 0 (Restart), so the highlight
    // always sweeps left to right; halfway through a cycle it is 500.
    val offset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "aiCharacterChatMessageShimmerOffset"
    )

    // A 300-pixel band ending at offset, light gray in the middle and darker at both ends: with
    // offset 300 it spans 0 to 300 px, lightest at 150 px. Outside the band the default clamp mode
    // repeats the end color, so the box looks flat gray.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            darkColorResource(colorRes = R.color.colorGray200),
            darkColorResource(colorRes = R.color.colorGray100),
            darkColorResource(colorRes = R.color.colorGray200),
        ),
        start = Offset(offset - 300f, 0f),
        end = Offset(offset, 0f)
    )

    // Modifier order matters: background and border cover the full chip, but clickable comes after
    // padding, so only the area inside the 8 dp and 4 dp padding takes taps. The 100 dp radius
    // exceeds half the height, giving fully rounded ends.
    Row(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF79F2F1),
                        Color(0xFF1E8CFF),
                        Color(0xFFB371FD)
                    ),
                ),
                shape = RoundedCornerShape(100.dp)
            )
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.5f),
                shape = RoundedCornerShape(100.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While loading, used and limit are not shown; the fixed 40 by 16 dp box stands in for the
        // text.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(shimmerBrush)
            )
        } else {
            // Values are inserted unchecked, so used 7 and limit 10 give 7/10, and negative or
            // over-limit counts appear as given.
            TunDBHelvethaicaText(
                "แชทฟรี $used/$limit",
                color = darkColorResource(colorRes = sg.bigo.ads.R.color.white),
                fontWeight = FontWeight.Medium,
                fontSize = 18.sp,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Used 7 and limit 10 render 7/10.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Normal"
)
@Composable
private fun PreviewBalanceChipNormal() {
    BalanceCredit(
        used = 7,
        limit = 10,
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Zero"
)
@Composable
private fun PreviewBalanceChipZero() {
    BalanceCredit(
        used = 0,
        limit = 10,
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Balance Chip - Loading"
)
@Composable
private fun PreviewBalanceChipLoading() {
    BalanceCredit(
        used = 7,
        limit = 10,
        isLoading = true,
    )
}
