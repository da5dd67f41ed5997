/*
 * Builds a book grid section from a house-feed widget using the shared grid item mapper, the
 * header and the background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeBookGridSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeBookGridSectionUiModel? {
        val items = data.items.map(HomeComposeHouseFeedBookItemUiModelMapper::mapGrid)
        // Returns null for a widget with no items.
        if (items.isEmpty()) return null
        // The id joins the widget type id and the caller's sequence, so type 7 at sequence 2 gives
        // book-grid-7-2.
        return HomeComposeBookGridSectionUiModel(
            id = "book-grid-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }
}
