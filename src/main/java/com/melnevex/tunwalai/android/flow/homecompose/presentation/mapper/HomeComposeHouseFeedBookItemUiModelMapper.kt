/*
 * Turns a house feed content item into card models for the book grid and list layouts. mapGrid and
 * mapList fill the same fields through the shared public helpers, and the list card adds a
 * synopsis. Each helper falls back from one source field to another and yields null or an empty
 * string when both are blank. The cover helper derives badges and, through a private extension, a
 * countdown bar that exists only while the flash sale is running at mapping time.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentSaleModel
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime

internal object HomeComposeHouseFeedBookItemUiModelMapper {

    fun mapGrid(data: HouseFeedContentItemModel): TunCardBookGridMediumUiModel {
        return TunCardBookGridMediumUiModel(
            cover = mapCover(data = data),
            title = resolvedTitle(data),
            writerLabel = writerLabel(data),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            viewsLabel = viewCountLabel(data),
            chaptersLabel = chapterCountLabel(data),
            linkUrl = resolvedLinkUrl(data)
        )
    }

    fun mapList(data: HouseFeedContentItemModel): TunCardBookListUiModel {
        return TunCardBookListUiModel(
            cover = mapCover(data = data),
            title = resolvedTitle(data),
            writerLabel = writerLabel(data),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            viewsLabel = viewCountLabel(data),
            chaptersLabel = chapterCountLabel(data),
            synopsis = synopsisText(data),
            linkUrl = resolvedLinkUrl(data)
        )
    }

    fun mapCover(data: HouseFeedContentItemModel): TunCardCoverUiModel {
        return TunCardCoverUiModel(
            coverImageUrl = data.imageUrl?.takeIf { url -> url.isNotBlank() },
            isImageAiGenerated = data.isImageAiGenerated,
            statusBadgeText = if (data.isEnd) "จบ" else null,
            topRightBadgeDrawableResId = getExclusiveType(data.exclusiveType)
                .takeIf { type -> type != ExclusiveType.NoneExclusive }
                ?.drawableRes,
            countdownBar = data.novelComicFlashSale?.toCountdownBarUiModel()
        )
    }

    fun resolvedTitle(data: HouseFeedContentItemModel): String {
        // A non-blank title wins, then name, then empty: a title of " " with name "Abc" gives
        // "Abc".
        return data.title.orIfBlank(data.name).orEmpty()
    }

    fun resolvedLinkUrl(data: HouseFeedContentItemModel): String? {
        // appLinkUrl takes priority; a blank one falls through to linkUrl, and null is returned
        // when both are missing or blank.
        return data.appLinkUrl?.takeIf { link -> link.isNotBlank() }
            ?: data.linkUrl?.takeIf { link -> link.isNotBlank() }
    }

    fun writerLabel(data: HouseFeedContentItemModel): String {
        // description is the writer fallback here and also the synopsis fallback in synopsisText,
        // so one item can show it in both places.
        return listOf(data.authorName, data.description)
            .firstOrNull { value -> !value.isNullOrBlank() }
            .orEmpty()
    }

    fun viewCountLabel(data: HouseFeedContentItemModel): String? {
        return data.viewCount
            .takeIf { count -> count > 0L }
            ?.let { count -> NumberUtils.getShortNumberFormatted(count) }
    }

    fun chapterCountLabel(data: HouseFeedContentItemModel): String? {
        return data.chapterCount
            .takeIf { count -> count > 0 }
            ?.let { count -> NumberUtils.getNumberFormat(count.toLong()) }
    }

    fun synopsisText(data: HouseFeedContentItemModel): String? {
        return listOf(data.synopsis, data.description)
            .firstOrNull { value -> !value.isNullOrBlank() }
    }

    // Shown only while the sale is running: from its start (inclusive) until its end (exclusive).
    private fun HouseFeedContentSaleModel.toCountdownBarUiModel(
        now: OffsetDateTime = OffsetDateTime.now()
    ): TunCountdownBarUiModel? {
        // When getDateTime returns null for either timestamp, no bar is built.
        val startTime = DateTimeUtils.getDateTime(startedAt) ?: return null
        val endTime = DateTimeUtils.getDateTime(endedAt) ?: return null

        // now is read once per call through the default argument, so mapping the same item again
        // after endedAt yields null.
        if (now.isBefore(startTime) || !now.isBefore(endTime)) {
            return null
        }

        return TunCountdownBarUiModel(
            status = if (type == DisplayTypeFlashSale.FREE.value) {
                TunCountdownBarStatus.Free
            } else {
                TunCountdownBarStatus.Discount
            },
            countdownEndEpochMillis = endTime.toInstant().toEpochMilli()
        )
    }

    private fun String?.orIfBlank(fallback: String?): String? {
        // Returns null, not empty, when both values are blank, which leaves callers such as
        // resolvedTitle to pick the final default.
        return this?.takeIf { value -> value.isNotBlank() }
            ?: fallback?.takeIf { value -> value.isNotBlank() }
    }
}
