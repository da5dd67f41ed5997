/*
 * Wraps DateTimeUtils parsing into display strings for dates, durations and server formats, mostly
 * substituting "-" or "" when a value can't be produced. The duration methods do their own
 * arithmetic on a millisecond count: they split it into days, hours, minutes and seconds, then
 * pick a layout depending on whether at least one day remains.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.util.Pair

import com.melnevex.tunwalai.android.kotlin.format
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import java.text.ParseException
import java.util.Locale

/**
 * Utility method with [DateTimeFormatter], For easier and more organize to, date formatting.
 */
object DateUtils {
    /**
     * Gives "-" when parsing or formatting yields null, and also when one of the four caught
     * exception types is thrown; other exception types propagate.
     */
    fun format(txtServerDate: String?, displayPattern: String): String {
        return try {
            DateTimeUtils.getDisplayedDateTimeFormatted(txtServerDate, displayPattern) ?: "-"
        } catch (e: ParseException) {
            e.printStackTrace()
            "-"
        } catch (e: NullPointerException) {
            e.printStackTrace()
            "-"
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            "-"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            "-"
        }
    }

    fun formatDurationDisplay(context: Context, txtServerDate: String?): String {
        try {
            // Passes the time extension's value to Util.getTimeCoolFormat; "-" when the date
            // doesn't parse.
            return DateTimeUtils.getDateTime(txtServerDate)?.let { it.time }?.let { Util.getTimeCoolFormat(context, it) } ?: "-"
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return "-"
    }

    fun parseToDate(txtServerDate: String?): OffsetDateTime? {
        return DateTimeUtils.getDateTime(txtServerDate)?.let { it.utcToZoneDefault }
    }

    fun getDisplayVipDuration(utcDateTime: LocalDateTime?): String {
        // Delegates to LocalDateTimeFormatterUtils and gives "" for null.
        return utcDateTime?.let { LocalDateTimeFormatterUtils.parseVipDuration(it) } ?: ""
    }

    fun getDisplayVipShortDuration(utcDateTime: LocalDateTime?): String {
        return utcDateTime?.let { LocalDateTimeFormatterUtils.parseVipShortDuration(it) } ?: ""
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which gives 0 days, hour 1, minute 2 and sec 5, shown as
     * "1:02:05" with the hour unpadded. 93,784,000 ms gives 1 day and 2 hours, shown as the day
     * count with a day label and then the hours.
     */
    fun getDisplayEarlyAccessDuration(timeElapsedMilliSec: Long): String {
        // Split the elapsed seconds into days, hours, minutes and seconds
        val second = timeElapsedMilliSec / 1000
        val day = (second / 86400).toInt()
        val hour = ((second - 86400L * day) / 3600L).toInt()
        // Days are not removed here; minute and sec are only read in the branch where day is 0, so
        // this doesn't change any output.
        val resHour = second - hour * 3600
        val minute = resHour.toInt() / 60
        val sec = (resHour - minute * 60).toInt()
        if (day > 0) {
            return if (hour > 0) {
                "${Util.getCommarFormat(day.toLong())} วัน $hour ชม."
            } else {
                "${Util.getCommarFormat(day.toLong())} วัน"
            }
        } else {
            val strMinute = "%02d".format(minute)
            val strSecond = "%02d".format(sec)
            return "$hour:$strMinute:$strSecond"
        }
    }

    /**
     * Below one day, all three parts are zero-padded and separated by " : ", so 3,725,000 ms
     * becomes "01 : 02 : 05".
     */
    fun getDisplayEBookDuration(timeElapsedMilliSec: Long): String {
        // Split the elapsed seconds into days, hours, minutes and seconds
        val second = timeElapsedMilliSec / 1000
        val day = (second / 86400).toInt()
        val hour = ((second - 86400L * day) / 3600L).toInt()
        val resHour = second - hour * 3600
        val minute = resHour.toInt() / 60
        val sec = (resHour - minute * 60).toInt()
        if (day > 0) {
            return if (hour > 0) {
                "${Util.getCommarFormat(day.toLong())} วัน $hour ชม."
            } else {
                "${Util.getCommarFormat(day.toLong())} วัน"
            }
        } else {
            var hourMinSec = "00"
            if (hour > 0) {
                hourMinSec = String.format(Locale("th"), "%02d", hour)
            }
            var strMinute = "00"
            if (minute > 0) {
                strMinute = String.format(Locale("th"), "%02d", minute)
            }
            var strSecond = "00"
            if (sec > 0) {
                strSecond = String.format(Locale("th"), "%02d", sec)
            }
            return "$hourMinSec : $strMinute : $strSecond"
        }
    }

    /**
     * Splits the zone-converted date into a day-and-month string and a year string; both are empty
     * when parsing fails.
     */
    fun formatDateEBookDetail(txtServerDate: String): Pair<String, String> {
        try {
            val publishDate = DateTimeUtils.getDateTime(txtServerDate)?.let { it.utcToZoneDefault }

            val day = publishDate?.let { it.format("dd MMM") } ?: ""
            val year = publishDate?.let { it.format("yyyy") } ?: ""

            return Pair(day, year)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return Pair("", "")
    }

    fun changeDateTimeZoneToUTC(txtServerDate: String): OffsetDateTime? {
        try {
            // Adds seven hours to the clock reading and keeps the offset, so the instant moves as
            // well; null when parsing fails.
            return DateTimeUtils.getDateTime(txtServerDate)?.plusHours(7)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    fun formatDate(dateTime: OffsetDateTime, format: String): String {
        return dateTime.format(format) ?: ""
    }

    /**
     * Parse date time to pattern yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'
     * @param [dateTime] The [OffsetDateTime] to convert to string
     */
    fun parseDateToGMTString(dateTime: OffsetDateTime?): String {
        // Prints the value's own clock fields followed by a literal Z, with no shift to UTC here.
        return DateTimeUtils.getStringDateTimeFormatted(dateTime, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'") ?: ""
    }

    /**
     * Input that already matches the pattern is returned unchanged; otherwise it is reparsed and
     * reformatted, giving "" for null or unparseable text.
     */
    fun parseDateStringToISO8601(dateTimeString: String?): String {
        val format = DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'")
        var result = dateTimeString
        try {
            result?.let {
                // The parse result is discarded; this call only tests the string's shape.
                format.parse(it)
            }
        } catch (e: DateTimeParseException) {
            result = DateTimeUtils.getDateTime(dateTimeString)?.let { format.format(it) }
        }
        return result ?: ""
    }

    /**
     * Any duration of at least one day shows only the day count. Below that, 59,000 ms gives "00 :
     * 00 : 59".
     */
    fun getDisplayDhmFormatDuration(timeElapsedMilliSec: Long): String {
        // Split the elapsed seconds into days, hours, minutes and seconds
        val second = timeElapsedMilliSec / 1000
        val day = (second / 86400).toInt()
        val resDay = second - 86400L * day
        val hour = (resDay / 3600L).toInt()
        val resHour = resDay - hour * 3600L
        val minute = resHour.toInt() / 60
        val sec = (resHour - minute * 60L).toInt()
        if (day > 0) {
            return "${Util.getCommarFormat(day.toLong())} วัน"
        } else {
            var hourMinSec = "00"
            if (hour > 0) {
                hourMinSec = String.format(Locale("th"), "%02d", hour)
            }
            var strMinute = "00"
            if (minute > 0) {
                strMinute = String.format(Locale("th"), "%02d", minute)
            }
            var strSecond = "00"
            if (sec > 0) {
                strSecond = String.format(Locale("th"), "%02d", sec)
            }
            return "$hourMinSec : $strMinute : $strSecond"
        }
    }

}
