/*
 * Builds the special ebook section from a widget, mapping every item without filtering to a
 * list-style ebook card with its own id and link. The header and background come from the shared
 * section mappers.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
internal object HomeComposeSpecialEbookSectionUiModelMapper {

    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeSpecialEbookSectionUiModel? {
        val items = data.items.map { mapItem(it) }
        // Null only when the widget has no items at all.
        if (items.isEmpty()) return null
        return HomeComposeSpecialEbookSectionUiModel(
            id = "special-portrait-${data.widgetTypeId}-${sequence}",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }

    fun mapItem(data: HouseFeedContentItemModel): HomeComposeSpecialEbookItemUiModel =
        HomeComposeSpecialEbookItemUiModel(
            id = data.id.takeIf { it > 0 }?.toString() ?: "",
            linkUrl = data.appLinkUrl?.takeIf { it.isNotBlank() }
                ?: data.linkUrl?.takeIf { it.isNotBlank() },
            card = HomeComposeHouseFeedEbookItemUiModelMapper.mapList(data),
        )
}
