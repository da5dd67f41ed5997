/*
 * Turns a house feed content widget into an exclusive section UI model, or into null when nothing
 * in it can be shown. map runs each item through mapItem, which drops items without a positive id
 * or a non-blank cover. The section's header, background and colour style come from the widget.
 * mapItem takes several text and link fields from HomeComposeHouseFeedBookItemUiModelMapper
 * helpers, and picks the content type and badge through resolveContentType and
 * resolveExclusiveBadge.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveColorUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveStyleUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
object HomeComposeExclusiveSectionUiModelMapper {

    fun map(
        data: HouseFeedContentWidgetModel,
        sequence: Int
    ): HomeComposeExclusiveSectionUiModel? {
        // The return inside ifEmpty exits map itself, so a widget whose items all fail mapping
        // produces no section rather than an empty one.
        val items = data.items
            .mapNotNull { item -> mapItem(item, data.widgetTypeId) }
            .ifEmpty { return null }

        // The id joins the widget type and sequence, so two widgets of the same type get distinct
        // ids: type 12 at sequence 3 gives "exclusive-12-3". A null or blank displayName falls
        // back to the fixed title.
        return HomeComposeExclusiveSectionUiModel(
            id = "exclusive-${data.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(data).copy(
                title = data.displayName?.takeIf { it.isNotBlank() } ?: "Exclusive เฉพาะที่ธัญวลัยเท่านั้น"
            ),
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            style = data.toExclusiveStyle(),
            items = items
        )
    }

    fun mapItem(
        data: HouseFeedContentItemModel,
        widgetTypeId: Int
    ): HomeComposeExclusiveItemUiModel? {
        // An id of zero or below rejects the whole item.
        val id = data.id.takeIf { it > 0 }?.toString() ?: return null
        // The cover is the first non-blank value among imageUrl, defaultImageUrl and the first
        // entry of imageUrls. When all three are null or blank, the item is dropped.
        val coverUrl = listOf(
            data.imageUrl,
            data.defaultImageUrl,
            data.imageUrls.firstOrNull()
        ).firstNotNullOfOrNull { it?.takeIf(String::isNotBlank) } ?: return null
        // The same link serves as both the detail and the read link.
        val link = HomeComposeHouseFeedBookItemUiModelMapper.resolvedLinkUrl(data)
        return HomeComposeExclusiveItemUiModel(
            id = id,
            contentType = resolveContentType(data, widgetTypeId),
            coverImageUrl = coverUrl,
            title = HomeComposeHouseFeedBookItemUiModelMapper.resolvedTitle(data).ifBlank { "ไม่มีชื่อเรื่อง" },
            writerLabel = HomeComposeHouseFeedBookItemUiModelMapper.writerLabel(data),
            synopsis = HomeComposeHouseFeedBookItemUiModelMapper.synopsisText(data).orEmpty(),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            exclusiveBadgeDrawableResId = resolveExclusiveBadge(data.exclusiveType),
            detailLinkUrl = link,
            readLinkUrl = link
        )
    }

    /**
     * Returns null when no ExclusiveType has this value, or when the matching one has a
     * drawableRes of 0.
     */
    fun resolveExclusiveBadge(exclusiveType: Int): Int? {
        return ExclusiveType.values()
            .firstOrNull { it.value == exclusiveType }
            ?.drawableRes
            ?.takeIf { it != 0 }
    }

    fun resolveContentType(data: HouseFeedContentItemModel, widgetTypeId: Int): HomeComposeExclusiveContentType {
        return when {
            // The comic check runs first, so an item flagged as comic stays Comic even inside
            // widget 39 or 40.
            data.isComic || data.storyType.equals("comic", ignoreCase = true) -> HomeComposeExclusiveContentType.Comic
            // Widget types 39 and 40 carry e-books
            widgetTypeId == 39 || widgetTypeId == 40 || data.storyType.equals("ebook", ignoreCase = true) -> HomeComposeExclusiveContentType.Ebook
            else -> HomeComposeExclusiveContentType.Novel
        }
    }

    /**
     * For each border colour, the widget's own section or item field wins over the matching
     * bodyStyle field. A blank value counts as missing, so the fallback still applies.
     */
    fun HouseFeedContentWidgetModel.toExclusiveStyle(): HomeComposeExclusiveStyleUiModel {
        return HomeComposeExclusiveStyleUiModel(
            background = HomeComposeExclusiveColorUiModel(
                dayHex = bodyStyle?.bgColor.normalizedHex(),
                darkHex = bodyStyle?.darkBgColor.normalizedHex()
            ),
            backgroundBorder = HomeComposeExclusiveColorUiModel(
                dayHex = sectionBorderColor.normalizedHex() ?: bodyStyle?.bgBorderColor.normalizedHex(),
                darkHex = darkSectionBorderColor.normalizedHex() ?: bodyStyle?.darkBgBorderColor.normalizedHex()
            ),
            coverBorder = HomeComposeExclusiveColorUiModel(
                dayHex = itemBorderColor.normalizedHex() ?: bodyStyle?.coverBorderColor.normalizedHex(),
                darkHex = darkItemBorderColor.normalizedHex() ?: bodyStyle?.darkCoverBorderColor.normalizedHex()
            ),
            shadow = HomeComposeExclusiveColorUiModel(
                dayHex = bodyStyle?.shadowColor.normalizedHex(),
                darkHex = bodyStyle?.darkShadowColor.normalizedHex()
            )
        )
    }

    /**
     * Null and blank strings both become null. Any other string is returned as is, without
     * checking or reformatting the hex.
     */
    fun String?.normalizedHex(): String? {
        return this?.takeIf(String::isNotBlank)
    }
}
