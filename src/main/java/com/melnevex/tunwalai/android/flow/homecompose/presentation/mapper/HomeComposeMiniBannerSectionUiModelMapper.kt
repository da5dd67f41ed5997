/*
 * Builds a mini-banner section from one house-feed widget. Each item becomes a category banner
 * that takes its title from the book item mapper and has blank links set to null, while the header
 * and background come from the shared section mappers.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
internal object HomeComposeMiniBannerSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
    ): HomeComposeMiniBannerSectionUiModel? {
        // Items without a non-blank image are dropped; the rest keep their order.
        val items = data.items.mapNotNull { item: HouseFeedContentItemModel ->
            val imageUrl = item.imageUrl?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            TunMiniBannerCategoryUiModel(
                imageUrl = imageUrl,
                title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(item),
                appLinkUrl = item.appLinkUrl?.takeIf { it.isNotBlank() },
                linkUrl = item.linkUrl?.takeIf { it.isNotBlank() },
                clickUrl = item.clickUrl?.takeIf { it.isNotBlank() },
            )
        }
        // A widget whose items all lack images yields null instead of an empty section.
        if (items.isEmpty()) return null

        // The id joins widget type and sequence; for example, type 7 at sequence 2 gives
        // "mini-banner-7-2".
        return HomeComposeMiniBannerSectionUiModel(
            id = "mini-banner-${data.widgetTypeId}-${sequence}",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = items,
        )
    }
}
