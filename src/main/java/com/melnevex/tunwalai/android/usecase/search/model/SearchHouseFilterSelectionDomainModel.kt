/*
 * Immutable filter selection state; with all defaults it is an empty selection.
 */
package com.melnevex.tunwalai.android.usecase.search.model

/**
 * The count is stored on its own, so nothing here ties it to categoryIds size.
 */
data class SearchHouseFilterSelectionDomainModel(
    val houseIds: Set<Int> = emptySet(),
    val categoryIds: Set<Int> = emptySet(),
    val selectedCategoryCount: Int = 0
)
