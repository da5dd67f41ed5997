/*
 * Holds one fixed house model that previews can read.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterUiModel

/**
 * Sample data for the house filter previews: one expanded house with two of its three categories
 * selected.
 */
internal object SearchHouseFilterPreviewData {
    /**
     * selectedCategoryCount is 2, matching the two categories marked true. isFullySelected is
     * false because the third category is not selected. If you change a category's flag, change
     * both fields to match.
     */
    val houseModel: SearchHouseFilterUiModel = SearchHouseFilterUiModel(
        id = 4,
        title = "Hetero Love",
        slug = "hetero",
        logoImageUrl = "",
        darkModeLogoImageUrl = "",
        dayModeHouseColorHex = "#FF775F",
        darkModeHouseColorHex = "#FF8770",
        categories = listOf(
            SearchHouseCategoryUiModel(1, "รักวัยรุ่น", null, true),
            SearchHouseCategoryUiModel(2, "รักโรแมนติก", null, true),
            SearchHouseCategoryUiModel(3, "รักดราม่า", null, false),
        ),
        selectedCategoryCount = 2,
        isFullySelected = false,
        isExpanded = true,
    )
}
