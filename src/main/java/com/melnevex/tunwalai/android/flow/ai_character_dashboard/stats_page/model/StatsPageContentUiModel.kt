/*
 * Holds the unlocked stats page state: period and update labels, overview metric cards, one
 * program banner and the character cards.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsPageContentUiModel(
    val periodRangeLabel: String,
    val lastUpdatedLabel: String,
    val overviewCards: List<StatsMetricCardUiModel>,
    val programBanner: StatsProgramBannerUiModel,
    val characterCards: List<StatsCharacterCardUiModel>,
) : StatsPageUiModel
