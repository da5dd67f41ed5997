/*
 * Formats the time left until a UTC timestamp as Thai-labelled text, in a long form and a short
 * form. Both functions move the target into the device's zone with getUtcToZoneDefault and
 * subtract the current local time. They then split the milliseconds into days, hours and minutes.
 * The lazily built decimalFormatter adds group separators to the day count.
 */
package com.melnevex.shared.utils

import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object LocalDateTimeFormatterUtils {
    val serverDateTimeFormatter by lazy { DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'") }
    val decimalFormatter by lazy { DecimalFormat("#,###,###,###,###") }

    fun parseVipDuration(utcDateTime: LocalDateTime, now: LocalDateTime = LocalDateTime.now()): String {
        val target = utcDateTime.getUtcToZoneDefault()
        // Both local times are read with the same UTC offset, so the difference is their
        // wall-clock gap in milliseconds; a target already in the past returns the fixed zero
        // label.
        val diff = target.toInstant(ZoneOffset.UTC).toEpochMilli() - now.toInstant(ZoneOffset.UTC).toEpochMilli()
        if (diff < 0) {
            return "0 นาที"
        }
        // 86,400,000 ms per day, 3,600,000 ms per hour, 60,000 ms per minute
        val days = (diff / 86_400_000).toInt()
        // Example: a diff of 90,061,000 ms gives 1 day and a remainder of 3,661,000, which then
        // gives 1 hour and 1 minute.
        val remainder = diff - days * 86_400_000L
        val hours = (remainder / 3_600_000L).toInt()
        val minutes =
            ((remainder - hours * 3_600_000L) / 60_000L).toInt()
        return when {
            days > 0 -> "${decimalFormatter.format(days)} วัน $hours ชั่วโมง $minutes นาที"
            hours > 0 -> "$hours ชั่วโมง"
            else -> "$minutes นาที"
        }
    }

    fun parseVipShortDuration(utcDateTime: LocalDateTime, now: LocalDateTime = LocalDateTime.now()): String {
        val target = utcDateTime.getUtcToZoneDefault()
        val diff = target.toInstant(ZoneOffset.UTC).toEpochMilli() - now.toInstant(ZoneOffset.UTC).toEpochMilli()
        if (diff < 0) {
            return "0 นาที"
        }
        // 86,400,000 ms per day, 3,600,000 ms per hour, 60,000 ms per minute
        val days = (diff / 86_400_000).toInt()
        val remainder = diff - days * 86_400_000L
        val hours = (remainder / 3_600_000L).toInt()
        val minutes =
            ((remainder - hours * 3_600_000L) / 60_000L).toInt()

        return when {
            // Unlike the long form, this day branch appends hours only when they are nonzero and
            // never shows minutes; 1,234 days prints with separators.
            days > 0 -> StringBuilder().apply {
                append("${decimalFormatter.format(days)} วัน")
                if (hours > 0) {
                    append(" $hours ชม.")
                }
            }.toString()
            hours > 0 -> "$hours ชม."
            else -> "$minutes นาที"
        }
    }

}
