package com.melnevex.tunwalai.android.flow.explore.ui.model

/** Initial state for the Explore screen. */
data class ExploreInitialState(
    val contentTab: ExploreContentTab = ExploreContentTab.Novel,
    val rankingTab: ExploreRankingTab = ExploreRankingTab.BestSeller,
    val houseIds: Set<Int> = emptySet(),
    val categoryIds: Set<Int> = emptySet(),
    val filter: ExploreFilterUiModel = ExploreFilterUiModel(),
    /** When true, house/category ids are validated against the master lists. */
    val validateHouseCategoryIdsAgainstMaster: Boolean = false,
)
