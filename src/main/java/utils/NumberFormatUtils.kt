/*
 * Formats numbers for display: locale-grouped counts, dp-to-pixel conversion, short suffixed
 * counts and clock text for durations.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormatUtils {
    private val suffixes: CharArray = charArrayOf('k', 'm', 'b', 't')

    fun numberFormatted(number: Long): String {
        // Grouping follows the default locale, then every dot becomes a comma, so 1234567 shows as
        // 1,234,567 whether the locale groups with dots or commas.
        return NumberFormat.getInstance().format(number).replace(".", ",")
    }

    fun toDp(context: Context, dp: Int): Int {
        val r: Resources = context.getResources()
        // Returns pixels for a dp value, truncated toward zero.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.getDisplayMetrics()).toInt()
    }

    /** Any count (Int, Long, Double) in the short form of getCoolFormat(Double). */
    fun getCoolFormat(value: Number): String = getCoolFormat(value.toDouble())

    fun getCoolFormat(value: Double): String {
        return if (value < 1000) {
            Math.round(value).toString()
        } else {
            // machine is the power of 1000: 1500 has log10 3.18, giving 1 and later 1.5K.
            var machine: Long = Math.log10(value).toLong() / 3
            // Moves up a unit when the scaled value would round to 1000, so 999950 gives 1M rather
            // than 1,000K.
            if (Math.round(value / Math.pow(10.0, (machine * 3).toDouble()) * 10) >= 10000) machine++
            val df = DecimalFormat("#,###.#")
            var coolFormat = df.format(value / Math.pow(10.0, (machine * 3).toDouble()))
            coolFormat += when (machine.toInt()) {
                0 -> " "
                1 -> "K"
                2 -> "M"
                3 -> "B"
                4 -> "T"
                5 -> "Q"
                else -> "unknow"
            }
            // Labels over four characters lose their decimal part: 123456 gives 123.5K, then 123K.
            if (coolFormat.length > 4) coolFormat.replace("\\.[0-9]+".toRegex(), "") else coolFormat
        }
    }

    /**
     * A call's duration in seconds as clock text: 75 gives "01:15", 3725 gives "1:02:05".
     */
    fun getTimeFormat(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs)
        else String.format("%02d:%02d", minutes, secs)
    }

}
