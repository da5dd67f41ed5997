/*
 * Turns a fragment redemption event into UI state with a countdown label, and works out how long
 * that label stays unchanged. Both methods measure two windows from the caller's nowMillis: the
 * active period ending at endedAt and the redemption period ending at redemptionEndedAt. They
 * count down to the active end while it is still ahead, and otherwise to the redemption end. After
 * the delay from nextUpdateDelayMillis, map can be called again with a fresh time; a null delay
 * means both ends have passed.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper

import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.ActivityCountdownStyle
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.Duration
import java.util.Locale

/**
 * The mapper reads resources only through string, which takes a resource id and its format
 * arguments.
 */
class ActivityEventUiMapper(
    val string: (Int, Array<out Any>) -> String,
) {
    fun map(
        from: FragmentRedemptionEventResponseModel,
        nowMillis: Long,
    ): UiActivityEvent {
        // Signed milliseconds left; zero or negative means that end has passed.
        val activeEndMillis = from.endedAt.toInstant().toEpochMilli() - nowMillis
        val redemptionEndMillis = from.redemptionEndedAt.toInstant().toEpochMilli() - nowMillis
        // Once the active end passes, the target becomes the redemption end, even if that has
        // passed too.
        val countdownMillis = if (activeEndMillis > 0L) activeEndMillis else redemptionEndMillis
        // Clamped so that a passed end shows as zero instead of a negative duration.
        val countdownDuration = Duration.ofMillis(countdownMillis.coerceAtLeast(0L))
        val remainingDays = countdownDuration.toDays()
        val style =
            when {
                // toDays truncates, so 10 days 3 hours gives Distant, while 9 days 23 hours gives
                // Urgent.
                activeEndMillis > 0L && remainingDays > 9L -> ActivityCountdownStyle.Distant
                activeEndMillis > 0L -> ActivityCountdownStyle.Urgent
                redemptionEndMillis > 0L -> ActivityCountdownStyle.Redemption
                else -> ActivityCountdownStyle.Ended
            }
        // A whole day or more shows as a day count; less than a day shows as hh:mm:ss.
        val countdown =
            if (remainingDays > 0L) {
                string(
                    R.string.tunwalai_activities_event_countdown_days,
                    arrayOf(NumberUtils.getNumberFormat(remainingDays)),
                ) +
                    if (style == ActivityCountdownStyle.Redemption) " " else ""
            } else {
                // Splits the time under a day; for example 3,725,000 ms gives 1 h, 2 min and 5 s,
                // shown as 01:02:05, with leftover millis dropped.
                val duration = countdownDuration
                val hours = duration.toHours()
                val minutes = duration.minusHours(hours).toMinutes()
                val seconds = duration.minusHours(hours).minusMinutes(minutes).seconds
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds,
                )
            }
        val countdownText =
            when (style) {
                // Ended ignores the computed countdown and uses a fixed string.
                ActivityCountdownStyle.Ended -> string(R.string.tunwalai_activities_event_countdown_ended, emptyArray())
                ActivityCountdownStyle.Redemption -> string(R.string.tunwalai_activities_event_countdown_redeem, arrayOf(countdown))
                ActivityCountdownStyle.Distant,
                ActivityCountdownStyle.Urgent,
                -> string(R.string.tunwalai_activities_event_countdown_end, arrayOf(countdown))
            }
        // enabled is false only when both the active and redemption ends have passed.
        return UiActivityEvent(
            id = from.id,
            title = from.title,
            description = from.synopsis,
            imageUrl = from.imageUrl,
            countdownLabel = countdownText,
            countdownStyle = style,
            enabled = style != ActivityCountdownStyle.Ended,
        )
    }

    fun nextUpdateDelayMillis(
        from: FragmentRedemptionEventResponseModel,
        nowMillis: Long,
    ): Long? {
        val activeEndMillis = from.endedAt.toInstant().toEpochMilli() - nowMillis
        val redemptionEndMillis = from.redemptionEndedAt.toInstant().toEpochMilli() - nowMillis
        val countdownMillis = if (activeEndMillis > 0L) activeEndMillis else redemptionEndMillis
        // Nothing left to count down, so no further updates are needed.
        if (countdownMillis <= 0L) {
            return null
        }

        val remainingDays = Duration.ofMillis(countdownMillis).toDays()
        // With days shown, the label changes when the part below a whole day runs out; under a
        // day, it changes every second. The +1 lands just past that boundary, so 2 days plus 5,000
        // ms gives 5,001.
        val displayBoundaryDelay =
            if (remainingDays > 0L) {
                (countdownMillis % Duration.ofDays(1L).toMillis()) + 1L
            } else {
                (countdownMillis % 1_000L) + 1L
            }
        // The one-minute cap refreshes a day count whose boundary is hours away every 60,000 ms.
        // The countdownMillis bound means the switch from active to redemption is picked up on
        // time.
        return minOf(countdownMillis, displayBoundaryDelay, 60_000L)
    }
}
