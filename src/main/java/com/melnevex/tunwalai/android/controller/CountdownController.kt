/*
 * Turns date strings into countdown decisions and countdown text by comparing them with the device
 * clock. Every method reads OffsetDateTime.now() itself and the class holds no fields, so a result
 * depends only on the arguments and the moment of the call, and text must be requested again to
 * move forward. An unparseable string gives false or an empty string.
 */
package com.melnevex.tunwalai.android.controller

import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.flow.common.presentation.formatter.PromotionCountdownTextFormatter
import com.melnevex.tunwalai.android.utils.DateUtils
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

class CountdownController {

    /**
     * Returns true only when the parsed start is in the past and fewer whole days than durationDay
     * have passed. A null or empty string, a failed parse or a start in the future all give false.
     */
    fun shouldInitCountDownEBook(
        startDateTime: String?,
        durationDay: Int
    ): Boolean {
        if (startDateTime.isNullOrEmpty()) return false

        OffsetDateTime.now().let { currentDateTime ->
            return DateUtils.parseToDateEBook(startDateTime)?.let {
                if (it.isAfter(currentDateTime)) {
                    return false
                }
                // DAYS.between counts whole elapsed days, rounding down. For example, a start 2.5
                // days ago gives 2, which is below a durationDay of 3, so the result is true.
                ChronoUnit.DAYS.between(it, currentDateTime) < durationDay
            } ?: false
        }
    }

    fun shouldCountDownBeforeStartFlashSaleEBook(startDateTime: String): Boolean {
        OffsetDateTime.now().let { currentDateTime ->
            DateUtils.parseToDateEBook(startDateTime)?.let {
                return it.isAfter(currentDateTime)
            } ?: return false
        }
    }

    fun updateTextCountDown(
        startDateTime: String,
        durationDay: Int,
        showTimeWithDays: Boolean = false
    ): String {
        val currentDateTime = OffsetDateTime.now()

        if (startDateTime == "") return ""

        // There is no future-start check here. A start ahead of now gives a negative day count, so
        // the branch is taken and the remaining time exceeds durationDay. Once durationDay whole
        // days have passed, the method falls through to the final empty string.
        DateTimeUtils.getDateTime(startDateTime)?.let {
            if (ChronoUnit.DAYS.between(it, currentDateTime) < durationDay) {
                // For example, durationDay 3 and a start 1 day ago give an end 2 days ahead, so
                // remainingMillis is 172,800,000.
                val endDateTime = it.plusDays(durationDay.toLong())
                val remainingMillis =
                    (endDateTime.toInstant().toEpochMilli()) - (currentDateTime.toInstant()
                        .toEpochMilli())
                if (showTimeWithDays) {
                    return PromotionCountdownTextFormatter.format(
                        remainingMillis = remainingMillis
                    )
                } else {
                    return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(remainingMillis)
                }
            }
        } ?: return ""
        return ""
    }

    fun updateTextCountDownPinto(
        endDateTime: String, showTimeWithDays: Boolean = false,
        timeSeparator: String = " : "
    ): String {
        val currentDateTime = OffsetDateTime.now()

        if (endDateTime == "") return ""
        DateTimeUtils.getDateTime(endDateTime)?.let {
            // Counts down to endDateTime directly, with no window check. A past end therefore
            // sends a negative remainingMillis to the formatter.
            val remainingMillis =
                (it.toInstant().toEpochMilli()) - (currentDateTime.toInstant().toEpochMilli())
            if (showTimeWithDays) {
                return PromotionCountdownTextFormatter.format(
                    remainingMillis = remainingMillis,
                    timeSeparator = timeSeparator
                )
            } else {
                return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(remainingMillis)
            }
        } ?: return ""
    }

    fun canSetFlashSale(unlockDateTime: String): Boolean {
        OffsetDateTime.now().let { currentDateTime ->
            DateUtils.parseToDateEBook(unlockDateTime)?.let {
                // Returns true only when the unlock time is strictly before now. A failed parse
                // gives false.
                return it.isBefore(currentDateTime)
            } ?: return false
        }
    }

    fun updateTextCountDownWithHours(startDateTime: String, durationHours: Int): String {
        val currentDateTime = OffsetDateTime.now()
        DateUtils.parseToDateEBook(startDateTime)?.let {
            // Uses the same window logic as updateTextCountDown, but in hours and with no
            // empty-string guard. For example, a start 5 hours ago with durationHours 24 gives 5 <
            // 24, an end 19 hours ahead and remainingMillis of 68,400,000.
            if (ChronoUnit.HOURS.between(it, currentDateTime) < durationHours) {
                val endDateTime = it.plusHours(durationHours.toLong())
                val remainingMillis =
                    (endDateTime.toInstant().toEpochMilli()) - (currentDateTime.toInstant()
                        .toEpochMilli())
                return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(remainingMillis)
            }
        } ?: return ""
        return ""
    }

    fun updateTextCountDownFlashSale(endDateTime: String): String {
        val currentDateTime = OffsetDateTime.now()

        if (endDateTime == "") return ""

        DateTimeUtils.getDateTime(endDateTime)?.let {
            val remainingMillis =
                (it.toInstant().toEpochMilli()) - (currentDateTime.toInstant().toEpochMilli())
            // The remaining time, which is negative once the end has passed, always goes to
            // getDisplayDhmFormatDuration.
            return com.melnevex.shared.utils.DateUtils.getDisplayDhmFormatDuration(remainingMillis)
        } ?: return ""
    }
}
