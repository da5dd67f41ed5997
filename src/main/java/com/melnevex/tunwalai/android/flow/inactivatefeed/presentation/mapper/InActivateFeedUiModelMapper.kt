/*
 * Turns the widgets of an inactivate feed into a guest feed UI model. The first widget with the
 * banner type id becomes a banner section through the home compose banner mapper. Each widget with
 * type id 23 becomes a book grid section, numbered from 1 in list order. Null results from either
 * mapper are dropped from the sections.
 */
package com.melnevex.tunwalai.android.flow.inactivatefeed.presentation.mapper

import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBannerSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBookGridSectionUiModelMapper
import com.melnevex.tunwalai.android.usecase.inactivatefeed.model.InActivateFeedModel

object InActivateFeedUiModelMapper {
    fun map(data: InActivateFeedModel): GuestFeedUiModel {
        // The banner, when present, comes before the grid sections.
        val bannerSection = data.widgets.firstOrNull { it.widgetTypeId == INACTIVATE_FEED_BANNER_GROUP_TYPE }?.let { HomeComposeBannerSectionUiModelMapper.map(it) }
        // The sequence counts only type 23 widgets and is taken before nulls are dropped, so for
        // widget types [23, 1, 23] the grids get 1 and 2, and a grid the mapper returns null for
        // leaves a gap.
        val bookGridSections = data.widgets
            .filter { it.widgetTypeId == 23 }
            .mapIndexedNotNull { index, widget ->
                HomeComposeBookGridSectionUiModelMapper.map(
                    data = widget,
                    sequence = index + 1,
                )
            }
        return GuestFeedUiModel(
            sections = listOfNotNull(bannerSection) + bookGridSections,
        )
    }

    /**
     * Only the first widget of this type is used, and later ones are ignored.
     */
    private const val INACTIVATE_FEED_BANNER_GROUP_TYPE = 1
}
