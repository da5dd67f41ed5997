/*
 * Holds one immutable snapshot of a search screen. It groups the query, the applied sort and
 * filter choices, a separate set of draft choices, the loaded results with their loading and
 * paging status, and short-lived sheet and message state. Every field has a default, so an
 * instance built with no arguments is a valid starting state. Because it is a data class, it is
 * changed by copying.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * Each draft field starts equal to its applied counterpart: sort MostViewed, period Weekly, and
 * the promotion and end flags false. draftHideAiContent false matches isAiContentAllowed true,
 * since the two are worded as opposites. The default category has id 0, and the categories list
 * starts empty.
 */
data class SearchComposeUiState(
    val query: String = "",
    val selectedTab: SearchContentTab = SearchContentTab.Novel,
    val selectedSort: SearchSortOption = SearchSortOption.MostViewed,
    val selectedSortPeriod: SearchSortPeriodOption = SearchSortPeriodOption.Weekly,
    val draftSort: SearchSortOption = SearchSortOption.MostViewed,
    val draftSortPeriod: SearchSortPeriodOption = SearchSortPeriodOption.Weekly,
    val selectedCategory: SearchCategoryUiModel = SearchCategoryUiModel(
        id = 0,
        label = "ทั้งหมด",
    ),
    val categories: List<SearchCategoryUiModel> = emptyList(),
    val items: List<SearchResultItemUiModel> = emptyList(),
    val isInitialLoading: Boolean = false,
    val isCategoryLoading: Boolean = false,
    val isPromotionOnly: Boolean = false,
    val isEndOnly: Boolean = false,
    val isAiContentAllowed: Boolean = true,
    val houseFilterSheet: SearchHouseFilterSheetUiState = SearchHouseFilterSheetUiState(),
    val houseFilterSelection: SearchHouseFilterSelectionUiModel = SearchHouseFilterSelectionUiModel(),
    val draftPromotionOnly: Boolean = false,
    val draftEndOnly: Boolean = false,
    val draftHideAiContent: Boolean = false,
    val loadMoreState: SearchLoadMoreState = SearchLoadMoreState.Idle,
    val visibleBottomSheet: SearchBottomSheetType? = null,
    val errorMessage: String? = null,
    val snackbarMessage: String? = null,
)
