/*
 * Builds a book list section from a house-feed widget in either medium or small card size. Both
 * public entry points call one private map, which maps the items, attaches the header and
 * background, and records the card size and whether stats are shown.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListCardSize
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeBookListSectionUiModelMapper {
    /**
     * Medium cards, with stats always shown.
     */
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeBookListSectionUiModel? =
        map(data, sequence, HomeComposeBookListCardSize.Medium, showStats = true)

    /**
     * Small cards; the caller decides whether stats appear.
     */
    fun mapSmall(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
        showStats: Boolean,
    ): HomeComposeBookListSectionUiModel? =
        map(data, sequence, HomeComposeBookListCardSize.Small, showStats)

    private fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
        cardSize: HomeComposeBookListCardSize,
        showStats: Boolean,
    ): HomeComposeBookListSectionUiModel? {
        val items = data.items.map(HomeComposeHouseFeedBookItemUiModelMapper::mapList)
        // Returns null for a widget with no items, whichever card size was requested.
        if (items.isEmpty()) return null
        return HomeComposeBookListSectionUiModel(
            id = "book-list-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
            cardSize = cardSize,
            showStats = showStats,
        )
    }
}
