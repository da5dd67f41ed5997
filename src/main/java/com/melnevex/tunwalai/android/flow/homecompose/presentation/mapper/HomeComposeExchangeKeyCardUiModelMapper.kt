/*
 * Builds the key-for-coins card from a campaign response and the current time. It combines fixed
 * Thai texts, the end date with a Buddhist Era year, the daily quota, and a state that turns into
 * a countdown near the end.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExchangeKeyCardState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExchangeKeyCardUiModel
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object HomeComposeExchangeKeyCardUiModelMapper {
    fun map(from: KeyCoinCampaignResponse, now: Date): HomeComposeExchangeKeyCardUiModel =
        HomeComposeExchangeKeyCardUiModel(
            id = "exchange-key",
            buttonLabel = "แลกเลย",
            title = "ใช้กุญแจแลกเหรียญ!",
            subtitle = "แลกได้ถึง : ${from.endedAt.toThaiCampaignDate()}",
            helperText = "*จำกัดการแลก ${from.maxQuotaPerDay} กุญแจ / วัน",
            state = from.toCardState(now),
            countdownEndMillis = from.endedAt.time,
        )

    private fun KeyCoinCampaignResponse.toCardState(now: Date): HomeComposeExchangeKeyCardState {
        val timeLeftMillis = endedAt.time - now.time
        val daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeftMillis)
        // Countdown applies only while the end is still ahead and fewer than seven whole days
        // remain, because toDays truncates. With 6 days 23 hours left, daysLeft is 6, so the card
        // counts down. Exactly 7 days left, or an ended campaign, gives Default.
        return if (timeLeftMillis > 0L && daysLeft <= 6L) {
            HomeComposeExchangeKeyCardState.Countdown
        } else {
            HomeComposeExchangeKeyCardState.Default
        }
    }

    private fun Date.toThaiCampaignDate(): String {
        val formatter = SimpleDateFormat("d MMM", Locale("th", "TH"))
        val calendar = Calendar.getInstance().apply { time = this@toThaiCampaignDate }
        // Adds 543 to the calendar year to get the Buddhist Era year, which is appended after the
        // day and month.
        val buddhistYear = calendar.get(Calendar.YEAR) + 543
        return "${formatter.format(this)} $buddhistYear"
    }
}
