package com.melnevex.tunwalai.android.flow.inactivatefeed.presentation.mapper

import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBannerSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBookGridSectionUiModelMapper
import com.melnevex.tunwalai.android.usecase.inactivatefeed.model.InActivateFeedModel

/**
 * Only widgets with type id 23 become grid sections. Numbering starts at 1 and is fixed before
 * null results are dropped, so for three matches where the second maps to null, the kept sections
 * get 1 and 3.
 */
object InActivateFeedUiModelMapper {
    fun map(data: InActivateFeedModel): GuestFeedUiModel {
        // The banner, when present, comes before the grid sections.
        val bannerSection = data.banner?.let { HomeComposeBannerSectionUiModelMapper.map(it) }
        val bookGridSections = data.categoryWidgets
            .filter { it.widgetTypeId == 23 }
            .mapIndexedNotNull { index, widget ->
                HomeComposeBookGridSectionUiModelMapper.map(
                    widget = widget,
                    index = index + 1,
                )
            }
        return GuestFeedUiModel(
            sections = listOfNotNull(bannerSection) + bookGridSections,
        )
    }
}
