/*
 * Builds a banner carousel section from a house-feed widget. Only items that carry an image are
 * kept, the title and link are resolved by the shared book-item mapper, and the background comes
 * from the section background mapper.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

internal object HomeComposeBannerSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel): HomeComposeBannerSectionUiModel? {
        // Items whose image URL is null or blank are dropped after mapping. For example, three
        // items where one has a blank image give two slides, and if no item has an image the
        // function returns null.
        val items = data.items.map(::mapItem).filter { !it.imageUrl.isNullOrBlank() }
        if (items.isEmpty()) return null
        return HomeComposeBannerSectionUiModel(
            id = "banner-${data.widgetTypeId}-0",
            banner = TunBannerCarouselUiModel(items = items),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
        )
    }

    private fun mapItem(data: HouseFeedContentItemModel): TunBannerCarouselItemUiModel =
        TunBannerCarouselItemUiModel(
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data),
            imageUrl = data.imageUrl?.takeIf { it.isNotBlank() },
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
            clickUrl = data.clickUrl?.takeIf { it.isNotBlank() },
        )
}
