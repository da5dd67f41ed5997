/*
 * Starting state for the search screen. With no arguments it gives an empty query, the Novel tab,
 * a most-viewed weekly sort, no house or category ids, promotion and end filters off, and AI
 * content allowed.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchComposeInitialState(
    val query: String = "",
    val selectedTab: SearchContentTab = SearchContentTab.Novel,
    val selectedSort: SearchSortOption = SearchSortOption.MostViewed,
    val selectedSortPeriod: SearchSortPeriodOption = SearchSortPeriodOption.Weekly,
    val houseIds: List<Int> = emptyList(),
    val catIds: List<Int> = emptyList(),
    val hasHouseCategoryFilter: Boolean = false,
    val isPromotionOnly: Boolean = false,
    val isEndOnly: Boolean = false,
    val isAiContentAllowed: Boolean = true,
)
