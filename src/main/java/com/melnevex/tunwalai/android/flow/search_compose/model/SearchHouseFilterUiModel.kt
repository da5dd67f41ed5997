/*
 * Describes one house row in the filter sheet: its title, logos and colors for day and dark modes,
 * its categories, how many are selected, and whether it is expanded.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchHouseFilterUiModel(
    val id: Int,
    val title: String,
    private val slug: String,
    val logoImageUrl: String,
    val darkModeLogoImageUrl: String,
    val dayModeHouseColorHex: String,
    val darkModeHouseColorHex: String,
    val categories: List<SearchHouseCategoryUiModel>,
    val selectedCategoryCount: Int,
    val isFullySelected: Boolean,
    val isExpanded: Boolean,
)
