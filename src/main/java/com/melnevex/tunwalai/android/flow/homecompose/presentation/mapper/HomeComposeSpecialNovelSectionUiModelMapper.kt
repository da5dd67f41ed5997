/*
 * Converts a house-feed widget into the square special-novel section, or into null when the widget
 * has no items. Each item goes through mapItem, which takes the cover, title, writer, counts and
 * synopsis from the shared book-item mapper, so their formatting is decided there. The section
 * adds a header and background from the section mappers.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
object HomeComposeSpecialNovelSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
    ): HomeComposeSpecialNovelSectionUiModel? {
        val mappedItems = data.items.map(::mapItem)
        // A widget with no items gives null instead of an empty section.
        if (mappedItems.isEmpty()) {
            return null
        }
        // The id prefix special-square keeps these ids apart from the promo and plain special
        // sections for the same widget type and sequence, for example special-square-7-2.
        return HomeComposeSpecialNovelSectionUiModel(
            id = "special-square-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            items = mappedItems,
        )
    }

    /**
     * An id of zero or below becomes an empty string. isGoldWriter is true when either the story
     * flag or the writer flag is set. A null views or chapters label from the shared mapper
     * becomes an empty string, so those two fields are never null.
     */
    fun mapItem(
        data: HouseFeedContentItemModel,
    ): HomeComposeSpecialNovelItemUiModel {
        return HomeComposeSpecialNovelItemUiModel(
            id = data.id.takeIf { it > 0 }?.toString().orEmpty(),
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
            cover = HomeComposeHouseFeedBookItemUiModelMapper.mapCover(data),
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data),
            writerLabel = HomeComposeHouseFeedBookItemUiModelMapper.writerLabel(data),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            viewsLabel = HomeComposeHouseFeedBookItemUiModelMapper.viewCountLabel(data).orEmpty(),
            chaptersLabel = HomeComposeHouseFeedBookItemUiModelMapper.chapterCountLabel(data).orEmpty(),
            synopsis = HomeComposeHouseFeedBookItemUiModelMapper.synopsisText(data),
        )
    }
}
