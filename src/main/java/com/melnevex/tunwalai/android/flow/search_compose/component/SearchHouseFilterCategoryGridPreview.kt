package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel

@Preview
@Composable
private fun SearchHouseFilterCategoryGridPreview() {
    // One selected and two unselected entries show both item states. The key is null on all three,
    // so the grid is previewed without keys.
    val categories = listOf(
        SearchHouseCategoryUiModel(
            id = 1,
            name = "รักวัยรุ่น",
            key = null,
            isSelected = true
        ),
        SearchHouseCategoryUiModel(
            id = 2,
            name = "รักโรแมนติก",
            key = null,
            isSelected = false
        ),
        SearchHouseCategoryUiModel(
            id = 3,
            name = "แฟนตาซี/ไซไฟ",
            key = null,
            isSelected = false
        )
    )

    SearchHouseFilterCategoryGrid(categories = categories, {})
}
