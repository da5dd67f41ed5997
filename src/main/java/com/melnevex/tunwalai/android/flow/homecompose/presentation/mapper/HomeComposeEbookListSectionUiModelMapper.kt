/*
 * Builds an ebook list section from a house-feed widget, using the list form of the ebook item
 * mapper for each item plus the shared header and background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeEbookListSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeEbookListSectionUiModel? {
        val items = data.items.map(HomeComposeHouseFeedEbookItemUiModelMapper::mapList)
        // A widget with no items gives null rather than an empty section.
        if (items.isEmpty()) return null
        return HomeComposeEbookListSectionUiModel(
            id = "ebook-list-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }
}
