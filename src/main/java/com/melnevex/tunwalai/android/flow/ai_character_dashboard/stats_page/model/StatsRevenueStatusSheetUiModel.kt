/*
 * Carries a single isEligible flag for the revenue status sheet.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsRevenueStatusSheetUiModel(
    val isEligible: Boolean,
)
