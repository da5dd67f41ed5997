package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel

@Preview
@Composable
private fun SearchHouseFilterCategoryGridPreview() {
    // One selected and two unselected entries show both item states. The image URL is null on all three,
    // so the grid is previewed without images.
    val categories = listOf(
        SearchHouseCategoryUiModel(
            id = 1,
            title = "รักวัยรุ่น",
            imageUrl = null,
            isSelected = true
        ),
        SearchHouseCategoryUiModel(
            id = 2,
            title = "รักโรแมนติก",
            imageUrl = null,
            isSelected = false
        ),
        SearchHouseCategoryUiModel(
            id = 3,
            title = "แฟนตาซี/ไซไฟ",
            imageUrl = null,
            isSelected = false
        )
    )

    SearchHouseFilterCategoryGrid(categories = categories, {})
}
