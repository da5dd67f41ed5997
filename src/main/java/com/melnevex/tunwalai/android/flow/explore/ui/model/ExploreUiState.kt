/*
 * Holds one immutable snapshot of the explore screen, covering tabs, category, filters, results,
 * loading flags, the house filter sheet, the open bottom sheet and errors, with defaults giving
 * the starting state.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.model

import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSelectionUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSheetUiState

/**
 * The applied filter and draftFilter are kept as separate values. By default the selected category
 * has id 0 while categories is empty, so the selection need not appear in that list.
 */
data class ExploreUiState(
    val selectedContentTab: ExploreContentTab = ExploreContentTab.Novel,
    val selectedRankingTab: ExploreRankingTab = ExploreRankingTab.BestSeller,
    val selectedCategory: ExploreCategoryUiModel = ExploreCategoryUiModel(
        id = 0,
        label = "ทั้งหมด",
    ),
    val categories: List<ExploreCategoryUiModel> = emptyList(),
    val filter: ExploreFilterUiModel = ExploreFilterUiModel(),
    val draftFilter: ExploreFilterUiModel = ExploreFilterUiModel(),
    val items: List<ExploreResultItemUiModel> = emptyList(),
    val isInitialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isCategoryLoading: Boolean = false,
    val houseFilterSheet: SearchHouseFilterSheetUiState = SearchHouseFilterSheetUiState(),
    val houseFilterSelection: SearchHouseFilterSelectionUiModel = SearchHouseFilterSelectionUiModel(),
    val loadMoreState: ExploreLoadMoreState = ExploreLoadMoreState.Idle,
    val visibleBottomSheet: ExploreBottomSheetType? = null,
    val errorMessage: String? = null,
    val scrollToTopRequestId: Int = 0,
)
