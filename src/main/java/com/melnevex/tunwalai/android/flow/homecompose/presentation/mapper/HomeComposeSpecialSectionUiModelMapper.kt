/*
 * Builds the fuller special section. Besides the header and background, it copies the widget's
 * display names, font colours, logo, side banner and light and dark body-style colours, turning
 * blank strings into null. Each item becomes a TunCardSpecialUiModel through mapItem, which also
 * receives the widget, so every card carries the widget's light and dark background colours as
 * fallbacks next to its own colour. A widget with no items gives null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardSpecialUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
internal object HomeComposeSpecialSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int,
    ): HomeComposeSpecialSectionUiModel? {
        // Built before the empty check so the same header supplies both header and linkUrl
        // below.
        val header = HomeComposeSectionHeaderUiModelMapper.map(data)
        // The lambda passes the widget along with each item, because mapItem needs the widget's
        // body style for the fallback colours.
        val mappedItems = data.items.map { mapItem(data, it) }
        // The header has already been built at this point, but it is thrown away when there are no
        // items.
        if (mappedItems.isEmpty()) {
            return null
        }
        // The id takes the form special-<type>-<sequence>, for example special-7-2. displayName
        // only turns null into an empty string, so a blank name stays as it is, while the other
        // optional strings become null when blank. For example, a subDisplayName of "  " gives
        // null.
        return HomeComposeSpecialSectionUiModel(
            id = "special-${data.widgetTypeId}-$sequence",
            header = header,
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            displayName = data.displayName.orEmpty(),
            subDisplayName = data.subDisplayName?.takeIf { it.isNotBlank() },
            fontColor = data.fontColor?.takeIf { it.isNotBlank() },
            subTitleFontColor = data.subTitleFontColor?.takeIf { it.isNotBlank() },
            sectionLogoUrl = data.sectionLogoUrl?.takeIf { it.isNotBlank() },
            linkUrl = header.linkUrl,
            sideBannerImageUrl = data.sideBannerImageUrl?.takeIf { it.isNotBlank() },
            fallbackOverlayColorHex = data.bodyStyle?.bgColor?.takeIf { it.isNotBlank() },
            darkFallbackOverlayColorHex = data.bodyStyle?.darkBgColor?.takeIf { it.isNotBlank() },
            items = mappedItems,
        )
    }

    /**
     * Unlike the other special mappers, an id or memberId of zero or below becomes null here, not
     * an empty string.
     */
    fun mapItem(
        widget: HouseFeedContentWidgetModel,
        data: HouseFeedContentItemModel,
    ): TunCardSpecialUiModel {
        // writerLabel takes the first non-blank value among groupDesc, description and authorName.
        // So with groupDesc blank and description "Fantasy", the label is "Fantasy" even when an
        // author name exists. It is an empty string only when all three are blank.
        return TunCardSpecialUiModel(
            id = data.id.takeIf { it > 0 }?.toString(),
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data),
            description = data.description?.takeIf { it.isNotBlank() },
            writerLabel = listOf(data.groupDesc, data.description, data.authorName)
                .firstOrNull { !it.isNullOrBlank() }.orEmpty(),
            memberId = data.memberId.takeIf { it > 0 }?.toString(),
            authorName = data.authorName?.takeIf { it.isNotBlank() },
            linkUrl = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data),
            clickUrl = data.clickUrl?.takeIf { it.isNotBlank() },
            impressionUrl = data.impressionUrl?.takeIf { it.isNotBlank() },
            coverImageUrl = data.imageUrl?.takeIf { it.isNotBlank() },
            isEnd = data.isEnd,
            isComic = data.isComic,
            isGoldMedalStory = data.isGoldMedalStory,
            isGoldMedalWriter = data.isGoldMedalWriter,
            isImageAiGenerated = data.isImageAiGenerated,
            overlayColorHex = data.color?.takeIf { it.isNotBlank() },
            fallbackOverlayColorHex = widget.bodyStyle?.bgColor?.takeIf { it.isNotBlank() },
            darkFallbackOverlayColorHex = widget.bodyStyle?.darkBgColor?.takeIf { it.isNotBlank() },
        )
    }
}
