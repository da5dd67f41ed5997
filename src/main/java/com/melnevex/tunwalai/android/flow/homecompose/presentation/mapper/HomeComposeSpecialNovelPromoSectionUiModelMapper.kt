/*
 * Converts one house-feed content widget into a promo section for the home screen, or into null
 * when the widget has no items. map sends each feed item through mapItem, which reuses the shared
 * book-item mapper for the link and the grid card. It then wraps the items with a header, a
 * background and an optional side banner taken from the widget.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
object HomeComposeSpecialNovelPromoSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
    ): HomeComposeSpecialNovelPromoSectionUiModel? {
        val mappedItems = data.items.map(::mapItem)
        // An empty item list gives null rather than an empty section, so callers must be ready for
        // a missing section.
        if (mappedItems.isEmpty()) {
            return null
        }
        // The id joins the widget type and the sequence, so type 7 at sequence 2 gives
        // special-promo-7-2. A blank banner URL becomes null.
        return HomeComposeSpecialNovelPromoSectionUiModel(
            id = "special-promo-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            bannerImageUrl = data.sideBannerImageUrl?.takeIf { it.isNotBlank() },
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = mappedItems,
        )
    }

    /**
     * An id of zero or below becomes an empty string, so 0 maps to "" and 42 maps to "42".
     */
    fun mapItem(
        data: HouseFeedContentItemModel,
    ): HomeComposeSpecialNovelPromoItemUiModel {
        return HomeComposeSpecialNovelPromoItemUiModel(
            id = data.id.takeIf { it > 0 }?.toString().orEmpty(),
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
            card = HomeComposeHouseFeedBookItemUiModelMapper.mapGrid(data),
        )
    }
}
