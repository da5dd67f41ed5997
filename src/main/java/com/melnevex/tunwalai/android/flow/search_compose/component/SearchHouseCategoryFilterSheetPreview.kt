/*
 * Renders a design-time preview of the house category filter sheet with two sample houses: the
 * first is selected and keeps the shared preview categories, and the second is unselected with its
 * category copies cleared. The sheet gets a fixed UI state and no-op lambdas, so taps in the
 * preview change nothing.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSheetUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterUiModel

@Preview
@Composable
private fun SearchHouseCategoryFilterSheetPreview() {
    // Only the second house maps its categories through copy with isSelected set to false, so the
    // two entries show opposite category states alongside book counts of 2 and 0.
    val houses = listOf(
        SearchHouseFilterUiModel(
            id = 1,
            name = "Hetero",
            key = "hetero",
            imageUrl = "",
            description = "",
            color = "#FF775F",
            colorSecondary = "#FF775F",
            categories = previewCategories(),
            bookCount = 2,
            isAllSelected = false,
            isSelected = true
        ),
        SearchHouseFilterUiModel(
            id = 2,
            name = "Boy Love",
            key = "boy-love",
            imageUrl = "",
            description = "",
            color = "#A078FD",
            colorSecondary = "#A078FD",
            categories = previewCategories().map { it.copy(isSelected = false) },
            bookCount = 0,
            isAllSelected = false,
            isSelected = false
        )
    )

    // The total of 2 and the pending-changes flag are literals rather than values derived from the
    // houses, and the six trailing lambdas fill the sheet's callbacks by position.
    SearchHouseCategoryFilterSheet(
        uiState = SearchHouseFilterSheetUiState(
            houses = houses,
            totalSelectedCategories = 2,
            hasPendingChanges = true
        ),
        {},
        {},
        {},
        { _, _ -> },
        {},
        {}
    )
}
