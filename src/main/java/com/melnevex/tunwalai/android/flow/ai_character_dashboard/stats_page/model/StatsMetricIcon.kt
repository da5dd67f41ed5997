package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

/**
 * The metric a stats card shows; its icon, tint and title come from the extensions in StatsMetricCard.
 */
enum class StatsMetricIcon {
    Revenue,
    User,
    Message,
    Character,
}
