/*
 * Holds selected house and category ids with a count, defaulting empty.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchHouseFilterSelectionUiModel(
    val houseIds: Set<Int> = emptySet(),
    val categoryIds: Set<Int> = emptySet(),
    val selectedCategoryCount: Int = 0,
)
