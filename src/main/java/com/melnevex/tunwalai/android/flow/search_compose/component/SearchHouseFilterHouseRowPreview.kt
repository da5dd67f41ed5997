/*
 * Previews a single house row for a selected house with four books and an empty category list,
 * passing two no-op callbacks by position.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterUiModel
import kotlin.collections.emptyList

@Preview
@Composable
private fun SearchHouseFilterHouseRowPreview() {
    // isAllSelected is false while isSelected is true, so the preview covers a house that is
    // selected without being fully selected.
    SearchHouseFilterHouseRow(
        house = SearchHouseFilterUiModel(
            id = 1,
            name = "Hetero",
            key = "hetero",
            imageUrl = "",
            description = "",
            color = "#FF775F",
            colorSecondary = "#FF775F",
            categories = emptyList(),
            bookCount = 4,
            isAllSelected = false,
            isSelected = true
        ),
        {},
        {}
    )
}
