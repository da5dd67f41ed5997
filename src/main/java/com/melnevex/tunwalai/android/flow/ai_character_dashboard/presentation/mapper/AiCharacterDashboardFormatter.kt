/*
 * Turns program periods, timestamps, counts and amounts into display text. Every date label,
 * whether a period, a stats period or a last-updated stamp, goes through formatDate, which takes
 * its month name from thaiMonth.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.ProgramPeriodDomain
import java.time.LocalDate
import java.time.LocalDateTime
import java.text.DecimalFormat

internal object AiCharacterDashboardFormatter {
    @JvmField
    val numberFormat = DecimalFormat("#,###")

    @JvmField
    val amountFormat = DecimalFormat("#,##0.00")

    fun formatPeriod(period: ProgramPeriodDomain): String {
        return "${formatDate(period.startDate)} - ${formatDate(period.endDate)}"
    }

    fun formatStatsPeriod(
        period: ProgramPeriodDomain,
        selectedPeriod: StatsPeriod,
    ): String {
        return "คำนวณช่วงเวลา ${selectedPeriod.days} วัน : ${formatPeriod(period)}"
    }

    fun formatCreatorProgramPeriod(period: ProgramPeriodDomain): String {
        // Inclusive day count between start and end dates
        val durationDays =
            period.endDate.toEpochDay() - period.startDate.toEpochDay() + 1L
        // A period that starts and ends on the same day counts as 1 day.
        return "คำนวณช่วงเวลา $durationDays วัน : ${formatPeriod(period)}"
    }

    fun formatLastUpdated(dateTime: LocalDateTime): String {
        // Hour and minute are zero-padded and seconds are dropped, so 9:05:42 renders as 09:05.
        return "อัปเดตล่าสุด : ${formatDate(dateTime.toLocalDate())} ${
            dateTime.hour.toString().padStart(2, '0')
        }:${dateTime.minute.toString().padStart(2, '0')} น."
    }

    fun formatCount(value: Int): String = numberFormat.format(value)

    fun formatAmount(value: Double): String = amountFormat.format(value)

    fun formatDate(date: LocalDate): String {
        return "${date.dayOfMonth} ${thaiMonth(date.monthValue)} ${date.year}"
    }

    fun thaiMonth(month: Int): String {
        // Months 1 to 11 get their own label; any other value, including 12, 0 or 13, falls to the
        // last label.
        return when (month) {
            1 -> "ม.ค."
            2 -> "ก.พ."
            3 -> "มี.ค."
            4 -> "เม.ย."
            5 -> "พ.ค."
            6 -> "มิ.ย."
            7 -> "ก.ค."
            8 -> "ส.ค."
            9 -> "ก.ย."
            10 -> "ต.ค."
            11 -> "พ.ย."
            else -> "ธ.ค."
        }
    }
}
