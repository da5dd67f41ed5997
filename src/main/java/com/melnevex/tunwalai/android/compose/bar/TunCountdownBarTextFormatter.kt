/*
 * Reduces countdown durations or existing countdown strings to one display shape: a day count with
 * its suffix, or two zero-padded parts such as "05 : 09". normalize tries the day pattern first,
 * then the three-part time, then the two-part time.
 */
package com.melnevex.tunwalai.android.compose.bar

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

object TunCountdownBarTextFormatter {
    private val dayTextRegex = Regex("^(.*?\\d+\\s*วัน)(?:\\s+\\d+\\s*:\\s*\\d+(?:\\s*:\\s*\\d+)?)?\\s*$")
    private val threePartTimeRegex = Regex("^(\\d+)\\s*:\\s*(\\d+)\\s*:\\s*(\\d+)$")
    private val twoPartTimeRegex = Regex("^(\\d+)\\s*:\\s*(\\d+)$")

    fun format(remainingMillis: Long): String {
        // Negative input clamps to zero, giving "00 : 00".
        val totalSeconds = max(TimeUnit.MILLISECONDS.toSeconds(remainingMillis), 0L)
        val totalDays = totalSeconds / TimeUnit.DAYS.toSeconds(1L)
        if (totalDays > 0L) {
            return "$totalDays วัน"
        }

        val hours = totalSeconds / TimeUnit.HOURS.toSeconds(1L)
        val minutes = (totalSeconds % TimeUnit.HOURS.toSeconds(1L)) / TimeUnit.MINUTES.toSeconds(1L)
        val seconds = totalSeconds % TimeUnit.MINUTES.toSeconds(1L)

        // Shows hours and minutes when an hour remains, dropping seconds; e.g. 3,725,000 ms is 1 h
        // 2 m 5 s, so the result is "01 : 02".
        return if (hours > 0L) {
            formatTwoParts(hours, minutes)
        } else {
            formatTwoParts(minutes, seconds)
        }
    }

    fun normalize(countdownText: String): String {
        val trimmedText = countdownText.trim()
        if (trimmedText.isEmpty()) return trimmedText

        // Keeps only the text up to the day suffix, so "3 วัน 12:30" becomes "3 วัน".
        dayTextRegex.matchEntire(trimmedText)?.let { matchResult ->
            return matchResult.groupValues[1]
        }

        threePartTimeRegex.matchEntire(trimmedText)?.let { matchResult ->
            val firstPart = matchResult.groupValues[1].toLong()
            val secondPart = matchResult.groupValues[2].toLong()
            val thirdPart = matchResult.groupValues[3].toLong()
            // A zero leading part is dropped, as in format: "0:05:09" gives "05 : 09".
            return if (firstPart > 0L) {
                formatTwoParts(firstPart, secondPart)
            } else {
                formatTwoParts(secondPart, thirdPart)
            }
        }

        twoPartTimeRegex.matchEntire(trimmedText)?.let { matchResult ->
            val firstPart = matchResult.groupValues[1].toLong()
            val secondPart = matchResult.groupValues[2].toLong()
            return formatTwoParts(firstPart, secondPart)
        }

        // Text that matches no pattern is returned trimmed but otherwise unchanged.
        return trimmedText
    }

    /**
     * Locale.ROOT keeps the digits ASCII whatever the device locale.
     */
    private fun formatTwoParts(first: Long, second: Long): String {
        return String.format(Locale.ROOT, "%02d : %02d", first, second)
    }
}
