/*
 * Turns a guest feed model into its UI model. The first widget of the banner-group type becomes a
 * banner section placed at the top. Every other widget goes through the shared home feed section
 * mapper. Section ids are then normalized across the combined list.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.presentation.mapper

import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBannerSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeFeedSectionUiModelMapper
import com.melnevex.tunwalai.android.usecase.guestfeed.model.GuestFeedModel

object GuestFeedUiModelMapper {
    fun map(data: GuestFeedModel): GuestFeedUiModel {
        val bannerGroup = data.widgets.withIndex().find { (_, widget) ->
            widget.widgetTypeId == GUEST_FEED_BANNER_GROUP_TYPE
        }
        val bannerWidget = bannerGroup?.let { (index, _) ->
            data.widgets.getOrNull(index)
        }
        // Only the first banner-group widget is removed, so a later widget of the same type stays
        // in the feed list. When none matches, bannerGroup is null, no index equals null, and all
        // widgets are kept.
        val feedWidgets = data.widgets.filterIndexed { index, _ -> index != bannerGroup?.index }
        // The banner section (if any) comes first, followed by the remaining feed sections
        val sections = buildList<HomeComposeFeedSectionUiModel> {
            bannerWidget?.let { HomeComposeBannerSectionUiModelMapper.map(it) }?.let { add(it) }
            // A guest has no reading history, so no continue-reading section gets bookmarks.
            addAll(homeComposeFeedSectionUiModelMapper.map(feedWidgets, "novel", emptyMap()))
        }
        return GuestFeedUiModel(
            sections = homeComposeFeedSectionUiModelMapper.normalizeSectionIds(sections)
        )
    }

    private const val GUEST_FEED_BANNER_GROUP_TYPE = 1

    private val homeComposeFeedSectionUiModelMapper = HomeComposeFeedSectionUiModelMapper
}
