/*
 * Builds a blog section from a house-feed widget by turning each item into a blog card and
 * wrapping the cards with the shared header and background. The section's display is always set to
 * Grid.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBlogUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionDisplay
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeBlogSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeBlogSectionUiModel? {
        val items = data.items.map(::mapItem)
        // Unlike the banner mapper, no item is filtered out, so null is returned only when the
        // widget has no items at all.
        if (items.isEmpty()) return null
        return HomeComposeBlogSectionUiModel(
            id = "blog-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
            display = HomeComposeBlogSectionDisplay.Grid,
        )
    }

    private fun mapItem(data: HouseFeedContentItemModel): TunCardBlogUiModel {
        return TunCardBlogUiModel(
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data),
            createDateLabel = data.description.orEmpty(),
            thumbnailImageUrl = data.imageUrl?.takeIf { it.isNotBlank() },
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
        )
    }
}
