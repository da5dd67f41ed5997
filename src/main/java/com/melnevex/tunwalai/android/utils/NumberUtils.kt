/*
 * Formats numbers for display: abbreviated counts, byte sizes, locale-grouped numbers, prices, and
 * millisecond durations. Every function builds its own formatter per call. The only shared state
 * is the fixed suffix table, which is read solely by the coin formatter.
 */
package com.melnevex.tunwalai.android.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.TreeMap

object NumberUtils {

    /**
     * Keys are thresholds, so floorEntry can map a value to the largest unit it reaches.
     */
    private val suffixes: TreeMap<Long, String> = TreeMap<Long, String>().apply {
        this[1000L] = "K"
        this[1000000L] = "M"
        this[1000000000L] = "B"
        this[1000000000000L] = "T"
    }

    fun getShortNumberFormatted(value: Number): String {
        val double = value.toDouble()
        val formatter = DecimalFormat("#,###,###,###,###.#")
        return when {
            double < 1000.0 -> formatter.format(double)
            // The format keeps one decimal place: 1,500,000 gives 1.5M. Anything from a million up
            // stays in M, so 2,000,000,000 gives 2,000M.
            double < 1000000 -> "${formatter.format(double / 1000)}K"
            else -> "${formatter.format(double / 1000000)}M"
        }
    }

    fun getShortNumberFormattedFileSize(value: Float): Pair<String, String> {
        val formatter = DecimalFormat("#,###,###,###,###.##")
        return when {
            value < 1024f -> Pair(formatter.format(value), "B")
            // Uses binary units: 1536 gives 1.5 KB, and everything from 1,048,576 up stays in MB.
            value < 1048576f -> Pair(formatter.format(value / 1024), "KB")
            else -> Pair(formatter.format(value / 1048576), "MB")
        }
    }

    fun getNumberFormat(value: Number, fractionDigits: Int = 0): String {
        return getNumberFormat(value, fractionDigits, fractionDigits)
    }

    fun getNumberFormat(value: Number, minFractionDigits: Int, maxFractionDigits: Int): String {
        val formatter = NumberFormat.getNumberInstance()
        formatter.minimumFractionDigits = minFractionDigits
        formatter.maximumFractionDigits = maxFractionDigits
        return formatter.format(value.toDouble())
    }

    /**
     * A zero price shows a fixed label instead of a number.
     */
    fun getEbookDisplayPrice(price: Double) = if (price == 0.0) "ฟรี"
    else "${NumberFormat.getInstance().format(price)} บาท"

    /**
     * This always shows two decimals, unlike the default-instance format used above.
     */
    fun getEbookPintoDisplayPrice(price: Double) = if (price == 0.0) "ฟรี"
    else "${getNumberFormat(price, 2)} บาท"

    fun getEbookDisplayFullPrice(price: Double) = if (price == 0.0) "0.0"
    else "${NumberFormat.getInstance().format(price)} บาท"

    fun getShortNumberCoinFormat(value: Number): String {

        val longValue = value.toLong()

        if (longValue < 0) return "-"
        if (longValue < 1000) return longValue.toString() //deal with easy case

        // The value is at least 1000 here, so floorEntry always finds an entry.
        val e = suffixes.floorEntry(longValue)
        val divideBy = e!!.key
        val suffix = e.value
        // For example, 1,530,000 with divisor 1,000,000 is divided by 100,000, giving 15.
        val truncated = longValue / (divideBy!! / 10) //the number part of the output times 10
        // A decimal is shown only when the tenths digit is non-zero and truncated is below 10000:
        // 15 gives 1.5M, while 2,000,000 gives 20 and then 2M.
        val hasDecimal = truncated < 10000 && truncated / 10.0 != (truncated / 10).toDouble()

        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix

    }

    fun parseMilliToString(fromMillis: Long, prettyFormat: Boolean = false): String {
        // Zero or negative input gives an all-zero clock string.
        if (fromMillis <= 0) return "00:00:00"
        val seconds = fromMillis / 1000
        val minutes = seconds / 60
        val hour = minutes / 60
        val day = hour / 24
        // With prettyFormat and at least one day, only the days and any leftover hours are shown:
        // 90,000,000 ms is 25 hours, giving 1 day and 1 hour.
        if (day > 0 && prettyFormat) {
            val builderString = StringBuilder()
            builderString.append("$day วัน")
            val remainHour = (hour % 24).takeIf { it > 0 }
            remainHour?.let {
                builderString.append(" $it ชม.")
            }
            return builderString.toString()
        }
        // Hours are not capped at 24 here, so 90,000,000 ms gives 25:00:00.
        return String.format("%02d:%02d:%02d", hour, minutes % 60, seconds % 60)
    }
}
