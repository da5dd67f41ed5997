/*
 * Splits a millisecond duration into days, hours, minutes and seconds and renders them as
 * zero-padded text, adding the day count only when at least one full day remains.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.formatter

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal object PromotionCountdownTextFormatter {

    /**
     * Formats remaining millis (clamped at zero) into a countdown string.
     * Under one day: `00 : 00 : 00`
     * Over one day: `[prefix] 1 วัน 00 : 00 : 00`
     */
    fun format(
        remainingMillis: Long,
        dayPrefix: String = "",
        showTimeWithDays: Boolean = true,
        timeSeparator: String = " : ",
    ): String {
        // Converting to seconds truncates, so 1999 ms shows as 00 : 00 : 01, and negative input is
        // clamped to zero.
        val safeRemainingSeconds = max(TimeUnit.MILLISECONDS.toSeconds(remainingMillis), 0L)
        val secondsInDay = TimeUnit.DAYS.toSeconds(1)
        val secondsInHour = TimeUnit.HOURS.toSeconds(1)
        val secondsInMinute = TimeUnit.MINUTES.toSeconds(1)
        val days = safeRemainingSeconds / secondsInDay
        val hours = (safeRemainingSeconds % secondsInDay) / secondsInHour
        // Taking the remainder by an hour already drops both the day and hour parts.
        val minutes = (safeRemainingSeconds % secondsInHour) / secondsInMinute
        val seconds = safeRemainingSeconds % secondsInMinute
        val timePart = listOf(hours, minutes, seconds).joinToString(separator = timeSeparator) { value ->
            String.format(Locale.ROOT, "%02d", value)
        }
        
        if (days <= 0L) {
            return timePart
        }
        
        // For example, 90061000 ms gives 1 day and 01 : 01 : 01. A blank prefix is dropped, and
        // showTimeWithDays false leaves only the day count.
        return listOfNotNull(
            dayPrefix.takeIf { it.isNotBlank() },
            "$days วัน",
            timePart.takeIf { showTimeWithDays },
        ).joinToString(" ")
    }
}
