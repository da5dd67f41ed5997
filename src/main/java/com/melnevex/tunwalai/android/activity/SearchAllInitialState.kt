/*
 * Bundles the starting filter and sort values for a search, defaulting to an empty keyword, date
 * sort, a weekly period, no id filters and AI content allowed.
 */
package com.melnevex.tunwalai.android.activity

data class SearchAllInitialState(
    val keyword: String = "",
    val sortKey: String = "date",
    val sortPeriodKey: String = "weekly",
    val houseIds: List<Int> = emptyList(),
    val catIds: List<Int> = emptyList(),
    val hasHouseCategoryFilter: Boolean = false,
    val categoryId: Int? = null,
    val categoryName: String? = null,
    val isPromotionOnly: Boolean = false,
    val isEndOnly: Boolean = false,
    val isAiContentAllowedInternal: Boolean = true,
)
