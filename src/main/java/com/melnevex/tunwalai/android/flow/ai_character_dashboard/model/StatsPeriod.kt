package com.melnevex.tunwalai.android.flow.ai_character_dashboard.model

/**
 * Period the dashboard's stats are computed over. [days] is sent to the stats requests and shown in
 * the period line; [displayLabel] is the chip's text. The header shows one chip per entry, in this
 * order.
 */
enum class StatsPeriod(val days: Int, val displayLabel: String) {
    SevenDays(7, "7 วัน"),
    ThirtyDays(30, "30 วัน"),
    NinetyDays(90, "90 วัน"),
}
