/*
 * Builds an ebook grid section from a house-feed widget, using the grid form of the ebook item
 * mapper for each item plus the shared header and background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeEbookGridSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeEbookGridSectionUiModel? {
        val items = data.items.map(HomeComposeHouseFeedEbookItemUiModelMapper::mapGrid)
        // Returns null when the widget has no items. The id joins ebook-grid, the widget type id
        // and the sequence.
        if (items.isEmpty()) return null
        return HomeComposeEbookGridSectionUiModel(
            id = "ebook-grid-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }
}
