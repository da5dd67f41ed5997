/*
 * Builds the continue-reading section. The widget supplies only the id, header and background,
 * while the cards come from the separate bookmark list.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeContinueSectionUiModelMapper {
    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
        bookmarks: List<HomeBookmarkModel>,
    ): HomeComposeContinueSectionUiModel? {
        // Each bookmark becomes one card, in the same order as the list.
        val items = bookmarks.map(HomeComposeBookContinueUiModelMapper::map)
        // An empty bookmark list gives null, whatever the widget itself holds.
        if (items.isEmpty()) return null
        return HomeComposeContinueSectionUiModel(
            id = "continue-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }
}
