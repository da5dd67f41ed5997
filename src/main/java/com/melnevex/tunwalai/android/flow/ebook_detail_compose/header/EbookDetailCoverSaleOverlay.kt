/*
 * Shows a countdown bar under the cover for a sale or free promotion and calls onFinished once the
 * promotion's end time passes. The status picks the bar's background color, and the same end time
 * drives both the bar and a coroutine timer.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBar
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSalePromotionUiModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun EbookDetailCoverSaleOverlay(
    uiModel: EbookDetailSalePromotionUiModel,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each status maps to a theme color resource, red-toned danger for a discount and green-toned
    // success for free.
    val backgroundToken = when (uiModel.countdownStatus) {
        TunCountdownBarStatus.Discount -> R.color.color_background_danger_default
        TunCountdownBarStatus.Free -> R.color.color_background_success_default
    }
    // Keyed on the end time, so a new end time cancels the running timer and starts a new one.
    LaunchedEffect(uiModel.endsAtEpochMillis) {
        // With no end time, no timer runs and onFinished is never called.
        val endsAt = uiModel.endsAtEpochMillis ?: return@LaunchedEffect
        while (isActive) {
            val remainingMillis = endsAt - System.currentTimeMillis()
            if (remainingMillis <= 0L) break
            // Sleeps at most one second per pass: 2500 ms left waits 1000, 1000, then 500, and the
            // next check breaks out.
            delay(remainingMillis.coerceAtMost(1000L))
        }
        // Also runs right away when the end time has already passed on entry.
        onFinished()
    }

    TunCountdownBar(
        uiModel = TunCountdownBarUiModel(
            status = uiModel.countdownStatus,
            countdownEndEpochMillis = uiModel.endsAtEpochMillis,
        ),
        modifier = modifier.fillMaxWidth(),
        backgroundColor = colorResourceWithMode(backgroundToken, true),
        contentColor = Color.White,
        shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp),
    )
}
