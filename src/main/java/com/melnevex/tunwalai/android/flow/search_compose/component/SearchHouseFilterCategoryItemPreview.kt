package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel

@Preview
@Composable
private fun SearchHouseFilterCategoryItemPreview() {
    // Previews the selected state with a null image URL. The positional callback is a no-op.
    SearchHouseFilterCategoryItem(
        category = SearchHouseCategoryUiModel(
            id = 1,
            title = "รักโรแมนติก",
            imageUrl = null,
            isSelected = true
        ),
        {}
    )
}
