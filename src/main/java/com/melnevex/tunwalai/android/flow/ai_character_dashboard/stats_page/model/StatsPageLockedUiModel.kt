/*
 * Holds the locked stats page state, with the same pieces as StatsPageContentUiModel but under
 * preview-prefixed names.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsPageLockedUiModel(
    val periodRangeLabel: String,
    val lastUpdatedLabel: String,
    val previewOverviewCards: List<StatsMetricCardUiModel>,
    val previewProgramBanner: StatsProgramBannerUiModel,
    val previewCharacterCards: List<StatsCharacterCardUiModel>,
) : StatsPageUiModel
