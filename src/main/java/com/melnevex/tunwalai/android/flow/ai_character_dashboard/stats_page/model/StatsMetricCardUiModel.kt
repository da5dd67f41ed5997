/*
 * Pairs a StatsMetricIcon with its value, held as display text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsMetricCardUiModel(
    val icon: StatsMetricIcon,
    val value: String,
)
