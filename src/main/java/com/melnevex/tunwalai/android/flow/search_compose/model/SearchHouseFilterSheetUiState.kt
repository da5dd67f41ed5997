/*
 * Holds the filter sheet's house rows and flags, with defaults for an empty sheet; showClearAll is
 * true only when the private isDirty is set and totalSelectedCount is above zero.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchHouseFilterSheetUiState(
    val houses: List<SearchHouseFilterUiModel> = emptyList(),
    val totalSelectedCount: Int = 0,
    private val isDirty: Boolean = false,
    val isConfirming: Boolean = false,
    val isMasterAvailable: Boolean = true,
) {
    val showClearAll: Boolean
        get() = isDirty && totalSelectedCount > 0
}
