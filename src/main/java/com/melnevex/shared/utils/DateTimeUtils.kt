/*
 * Parses server date-time strings into OffsetDateTime values and formats them for Thai-locale
 * display or for sending back to the server. getDateTime is the single parsing entry point: nearly
 * every String-taking method calls it first, then formats with one of the shared formatter fields.
 * Each display method returns an empty string instead of throwing when input is null or
 * unparseable, while getServerDateTime and getStringDateTimeFormatted return null.
 * getYearsDifference uses the same parser to compare a date with the current time in whole years.
 */
package com.melnevex.shared.utils

import com.melnevex.tunwalai.android.kotlin.format
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

import java.util.Locale

object DateTimeUtils {
    /**
     * Needs a date, an optional 'T' and/or space, a time and a required offset, plus an optional
     * bracketed region ID; a string with no offset fails here and falls back in getDateTime.
     */
    @JvmField
    val serverInputDateTimeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .optionalStart()
        .appendLiteral('T')
        .optionalEnd()
        .optionalStart()
        .appendLiteral(' ')
        .optionalEnd()
        .append(DateTimeFormatter.ISO_LOCAL_TIME)
        .appendOffsetId()
        .optionalStart()
        .appendLiteral('[')
        .parseCaseSensitive()
        .appendZoneRegionId()
        .appendLiteral(']')
        .toFormatter()
    /**
     * The 'Z' is a literal, so the output is only correct once the value has been shifted to UTC,
     * as getServerDateTime does first.
     */
    @JvmField
    val serverOutputDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    @JvmField
    val serverOutputDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Month names follow the Thai locale, and a literal suffix follows the time.
     */
    @JvmField
    val displayDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm น.", Locale("th", "TH"))
    @JvmField
    val displayDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale("th", "TH"))
    @JvmField
    val displayTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm น.", Locale("th", "TH"))
    @JvmField
    val displayCalendarFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale("th", "TH"))

    /**
     * Strings carrying an offset parse with it kept; strings without one are read as ISO local
     * date-times and pinned to UTC; anything else yields null.
     */
    fun getDateTime(serverDate: String?): OffsetDateTime? {
        if (serverDate == null) return null

        return try {
            OffsetDateTime.parse(serverDate, serverInputDateTimeFormatter)
        } catch (e: Exception) {
            try {
                LocalDateTime.parse(serverDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atOffset(ZoneOffset.UTC)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getDisplayedDateTime(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return try {
            // Converts through utcToZoneDefault before formatting, unlike the OffsetDateTime
            // overloads of getDisplayedDate and getDisplayedTime, which format the fields as
            // given.
            dateTime.utcToZoneDefault.format(displayDateTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedDateTime(serverDate: String?): String {
        val dateTime = getDateTime(serverDate)?.let { it.utcToZoneDefault }
        return try {
            dateTime?.format(displayDateTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedDate(serverDate: String?): String {
        val dateTime = getDateTime(serverDate)?.let { it.utcToZoneDefault }
        return try {
            dateTime?.format(displayDateFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedDate(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return try {
            dateTime.format(displayDateFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedTime(serverDate: String?): String {
        val dateTime = getDateTime(serverDate)?.let { it.utcToZoneDefault }
        return try {
            dateTime?.format(displayTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedTime(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return try {
            dateTime.format(displayTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Converts to the same instant at UTC so the literal 'Z' in the pattern is accurate; null
     * input gives null.
     */
    fun getServerDateTime(dateTime: OffsetDateTime?): String? {
        return try {
            dateTime?.withOffsetSameInstant(ZoneOffset.UTC)
                ?.format(serverOutputDateTimeFormatter)
        } catch (e: Exception) {
            null
        }
    }

    fun getDisplayedDateTimeFormatted(serverDate: String?, pattern: String): String? {
        val dateTime = getDateTime(serverDate)?.let { it.utcToZoneDefault }
        return getStringDateTimeFormatted(dateTime, pattern)
    }

    /**
     * Has no try block, so anything the format extension throws reaches the caller, such as
     * DateUtils.format.
     */
    fun getStringDateTimeFormatted(dateTime: OffsetDateTime?, pattern: String): String? {
        return dateTime?.let { it.format(pattern) }
    }

    fun getDisplayedCalendar(dateTime: OffsetDateTime?): String {
        if (dateTime == null) return ""
        return try {
            dateTime.format(displayCalendarFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Example: a date 24 years back and two months later in the year gives diff -24; now minus 24
     * years falls before it, so the result is -23. A date 3 years ahead but earlier in the year
     * gives 2 through the second branch.
     */
    fun getYearsDifference(dateString: String?): Int {
        if (dateString == null) return 0
        val parsedDate = getDateTime(dateString) ?: return 0
        val now = OffsetDateTime.now()

        val diff = parsedDate.year - now.year
        return when {
            diff < 0 && now.plusYears(diff.toLong()).isBefore(parsedDate) -> diff + 1
            now.plusYears(diff.toLong()).isAfter(parsedDate) -> diff - 1
            else -> diff
        }
    }

}
