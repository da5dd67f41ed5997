/*
 * Maps a house-feed widget into a tunlist section of grid cards, or into null when the widget has
 * no items. mapItem picks each card's images and layout. A non-blank default image gives a
 * single-image card, and otherwise the card gets a collage of up to four images. The title and
 * link come from the shared book-item mapper.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridStyle
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
internal object HomeComposeTunlistSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
    ): HomeComposeTunlistSectionUiModel? {
        val items = data.items.map(::mapItem)
        // A widget with no items gives null instead of an empty section.
        if (items.isEmpty()) {
            return null
        }
        // The id takes the form tunlist-<type>-<sequence>, for example tunlist-3-0.
        return HomeComposeTunlistSectionUiModel(
            id = "tunlist-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }

    fun mapItem(data: HouseFeedContentItemModel): TunCardTunlistGridUiModel {
        // A non-blank default image wins over every list image and also sets the style to
        // SingleGrid.
        val defaultImageUrl = data.defaultImageUrl?.takeIf { it.isNotBlank() }
        // Blank URLs are dropped before the first four are taken, so ["", a, b, c, d, e] gives [a,
        // b, c, d].
        val gridImages = data.imageUrls
            .filter { it.isNotBlank() }
            .take(4)
            .ifEmpty {
                // When no list image is left, the card falls back to the single imageUrl. If that
                // is blank too, the list is empty and the style still stays FourGrids.
                listOfNotNull(data.imageUrl?.takeIf { it.isNotBlank() })
            }
        // Both coverImageUrls and style depend on the same defaultImageUrl check, so the image
        // count and the layout always agree.
        return TunCardTunlistGridUiModel(
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data),
            creatorLabel = data.ownerName.orEmpty(),
            coverImageUrls = if (defaultImageUrl != null) listOf(defaultImageUrl) else gridImages,
            style = if (defaultImageUrl != null) TunCardTunlistGridStyle.SingleGrid else TunCardTunlistGridStyle.FourGrids,
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
        )
    }
}
