/*
 * Turns a house-feed content item into the ebook cards of the compose home feed: list cards via
 * mapList and grid cards via mapGrid, both built from the same extension helpers. The cover and
 * price helpers both gate the flash sale on isDisplayable, which checks the sale window against
 * the clock at the moment of the call, so the same item can map differently over time. Blank
 * strings count as absent throughout: optional fields become null and the title becomes empty.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentSaleModel
import com.melnevex.tunwalai.android.utils.DateUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

import java.time.OffsetDateTime

@StabilityInferred(parameters = 1)
internal object HomeComposeHouseFeedEbookItemUiModelMapper {

    /**
     * List-style ebook card; built from the same source data as the grid card,
     * with view count, chapter count and synopsis added.
     */
    fun mapList(data: HouseFeedContentItemModel): TunCardEbookListUiModel =
        TunCardEbookListUiModel(
            cover = data.toCoverUiModel(),
            title = data.title.orIfBlank(data.name) ?: "",
            writerLabel = data.writerLabel(),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            viewsLabel = data.viewCountLabel(),
            chaptersLabel = data.chapterCountLabel(),
            synopsis = data.synopsisText(),
            price = data.toPriceUiModel(),
            linkUrl = data.resolvedLinkUrl(),
        )

    /**
     * Grid card: the same cover, title, writer, gold flag, price and link as mapList, but without
     * views, chapters or synopsis.
     */
    fun mapGrid(data: HouseFeedContentItemModel): TunCardEbookGridMediumUiModel =
        TunCardEbookGridMediumUiModel(
            cover = data.toCoverUiModel(),
            title = data.title.orIfBlank(data.name) ?: "",
            writerLabel = data.writerLabel(),
            isGoldWriter = data.isGoldMedalStory || data.isGoldMedalWriter,
            price = data.toPriceUiModel(),
            linkUrl = data.resolvedLinkUrl(),
        )

    /**
     * Shared cover used by both grid and list ebook cards: image, AI tag,
     * completed badge, exclusive badge and flash-sale countdown.
     */
    fun HouseFeedContentItemModel.toCoverUiModel(): TunCardCoverUiModel =
        TunCardCoverUiModel(
            coverImageUrl = imageUrl?.takeIf { it.isNotBlank() },
            isImageAiGenerated = isImageAiGenerated,
            statusBadgeText = if (isEnd) "จบ" else null,
            topRightBadgeDrawableResId = getExclusiveType(exclusiveType)
                .takeIf { it != ExclusiveType.NoneExclusive }
                ?.drawableRes,
            countdownBar = flashSale?.toCountdownBarUiModel(),
        )

    /**
     * Author name wins; a blank or null author falls back to the description, and an empty string
     * results when both are blank.
     */
    fun HouseFeedContentItemModel.writerLabel(): String {
        val author = authorName?.takeIf { it.isNotBlank() }
        val description = description?.takeIf { it.isNotBlank() }
        return author ?: description ?: ""
    }

    /**
     * Returns null when the item has no full price. Example: a full price of 100 with an active
     * sale tier of 59 gives current 59, original 100 and discounted. A tier of 0 gives current 0
     * with no original label, because hasDiscount needs a positive amount. An inactive sale or a
     * missing tier shows 100 alone.
     */
    fun HouseFeedContentItemModel.toPriceUiModel(): TunEbookPriceUiModel? {
        val full = fullPrice ?: return null
        val fullAmount = full.price
        val sale = flashSale
        val active = sale != null && sale.isDisplayable()
        val promoTier = sale?.promotionPriceTier
        val displayedAmount = if (active && promoTier != null) promoTier.price else fullAmount
        val displayPrice = NumberUtils.getEbookDisplayPrice(displayedAmount)
        // A tier equal to or above the full price also yields no discount, even while the sale
        // runs.
        val hasDiscount = active && displayedAmount > 0 && displayedAmount < fullAmount
        val displayFullPrice = if (hasDiscount) NumberUtils.getEbookDisplayFullPrice(fullAmount) else null
        return TunEbookPriceUiModel(
            currentPriceLabel = displayPrice,
            originalPriceLabel = displayFullPrice,
            isDiscounted = displayFullPrice != null,
        )
    }

    /**
     * First non-blank of synopsis then description, or null when both are blank.
     */
    fun HouseFeedContentItemModel.synopsisText(): String? =
        listOf(synopsis, description).firstOrNull { !it.isNullOrBlank() }

    /**
     * Zero or negative counts give null, so no label is built.
     */
    fun HouseFeedContentItemModel.viewCountLabel(): String? =
        viewCount.takeIf { it > 0 }?.let { NumberUtils.getShortNumberFormatted(it) }

    fun HouseFeedContentItemModel.chapterCountLabel(): String? =
        chapterCount.takeIf { it > 0 }?.let { NumberUtils.getNumberFormat(it.toLong()) }

    /**
     * Maps the flash sale to the countdown bar. Returns `null` when the sale
     * is not running or has no start date or promotion tier. Free promotions
     * (`promotionPriceTier.price == 0`) use [TunCountdownBarStatus.Free].
     */
    fun HouseFeedContentSaleModel.toCountdownBarUiModel(): TunCountdownBarUiModel? {
        if (!isDisplayable()) return null
        val endEpochMillis = countdownEndEpochMillis() ?: return null
        val tier = promotionPriceTier ?: return null
        // Exact comparison against 0.0; any positive tier price counts as a discount.
        val status = if (tier.price == 0.0) TunCountdownBarStatus.Free else TunCountdownBarStatus.Discount
        return TunCountdownBarUiModel(
            status = status,
            countdownEndEpochMillis = endEpochMillis,
        )
    }

    /**
     * Half-open window [start, start + durationDay days). With a start of day 1 at 10:00 and
     * durationDay 3, it is true from that instant until just before day 4 at 10:00. A zero or
     * negative duration is never displayable, and a missing, blank or unparsable start gives
     * false. The now parameter lets callers pin the clock.
     */
    fun HouseFeedContentSaleModel.isDisplayable(now: OffsetDateTime = OffsetDateTime.now()): Boolean {
        val start = startDateTime?.takeIf { it.isNotBlank() } ?: return false
        val startTime = DateUtils.parseToDateEBook(start) ?: return false
        val endTime = startTime.plusDays(durationDay.toLong())
        return !now.isBefore(startTime) && now.isBefore(endTime)
    }

    /**
     * Same end instant as isDisplayable, in epoch milliseconds; it does not check whether the sale
     * has started or ended.
     */
    fun HouseFeedContentSaleModel.countdownEndEpochMillis(): Long? {
        val start = startDateTime?.takeIf { it.isNotBlank() } ?: return null
        val startTime = DateUtils.parseToDateEBook(start) ?: return null
        return startTime.plusDays(durationDay.toLong()).toInstant().toEpochMilli()
    }

    fun HouseFeedContentItemModel.resolvedLinkUrl(): String? =
        appLinkUrl?.takeIf { it.isNotBlank() }
            ?: linkUrl?.takeIf { it.isNotBlank() }

    /**
     * Example: title "  " with name "Foo" gives "Foo"; both blank gives null, which the card
     * mappers turn into an empty title.
     */
    fun String?.orIfBlank(fallback: String?): String? =
        this?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }
}
