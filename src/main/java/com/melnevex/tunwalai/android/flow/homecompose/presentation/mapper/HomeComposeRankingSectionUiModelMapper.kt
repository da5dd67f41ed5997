/*
 * Turns one feed widget into a ranking section for the home screen, or into nothing when no tab
 * has items to rank. Each top tab of the widget becomes a ranking tab, and each of its period tabs
 * becomes a list of numbered items. The widget type sets a base content type, and the first period
 * tab of each top tab can switch it to writer rows. Items are then built as book, ebook or writer
 * rows. The object holds no state, but ebook prices and countdowns read the current clock, so the
 * same input can map differently over time.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriod
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSourceType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentSaleModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentStatsModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentTabModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.utils.DateUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime

object HomeComposeRankingSectionUiModelMapper {

    /**
     * The entry point; sequence goes into every generated id, so two widgets of the same type in
     * one feed still get distinct ids.
     */
    fun map(
        widget: HouseFeedContentWidgetModel,
        selectedTabId: String,
        sequence: Int,
    ): HomeComposeRankingSectionUiModel? {
        // The source and base content types are resolved once per widget and shared by every tab
        // below.
        val sourceType = resolveRankingSourceType(widget, selectedTabId)
        val baseContentType = resolveBaseRankingContentType(widget)

        val tabs = widget.items.mapIndexedNotNull { tabIndex, tab ->
            val contentType = resolveTopTabContentType(
                tab = tab,
                baseContentType = baseContentType,
            )
            // Period tabs with no items come back as null and are dropped, but their ids keep the
            // original periodIndex, so ids of the survivors may skip numbers.
            val periodTabs = tab.tabs.mapIndexedNotNull { periodIndex, periodTab ->
                periodTab.toRankingPeriodTabUiModel(
                    widget = widget,
                    widgetSequence = sequence,
                    tabIndex = tabIndex,
                    periodIndex = periodIndex,
                    fallbackContentType = contentType,
                )
            }
            // Only the first period tab decides the tab's content type; a later period tab whose
            // dataType is 2 does not make the whole tab a writer tab.
            val effectiveContentType = tab.tabs.firstOrNull()?.let { topLevelTab ->
                resolveContentType(
                    tab = topLevelTab,
                    baseContentType = contentType,
                    fallbackType = contentType,
                )
            } ?: contentType
            // Since empty period tabs were already dropped, this list is empty only when every
            // period tab of this top tab had no items.
            val items = periodTabs.firstOrNull()?.items.orEmpty()
            // A top tab whose period tabs are all empty yields null and is left out of the
            // section.
            items.takeIf { it.isNotEmpty() }?.let {
                HomeComposeRankingTabUiModel(
                    id = "ranking-tab-${widget.widgetTypeId}-$sequence-$tabIndex",
                    title = tab.title.orIfBlank(tab.name).orEmpty(),
                    linkUrl = tab.resolvedLinkUrl(),
                    groupId = tab.groupId,
                    rankingTypeKey = tab.title.orIfBlank(tab.name).toRankingTypeKey(
                        sourceType = sourceType,
                        contentType = effectiveContentType,
                    ),
                    contentType = effectiveContentType,
                    items = it,
                    periodTabs = periodTabs,
                )
            }
        }

        // With no surviving tab, no section is built, so the widget is not shown at all.
        if (tabs.isEmpty()) return null

        // The section-level content type and period tabs both come from the first surviving tab;
        // pageItemCount is fixed at 5 and isLoading starts false.
        return HomeComposeRankingSectionUiModel(
            id = "ranking-${widget.widgetTypeId}-$sequence",
            header = HomeComposeSectionHeaderUiModelMapper.map(widget),
            background = HomeComposeSectionBackgroundUiModelMapper.map(widget),
            contentType = tabs.first().contentType,
            sourceType = sourceType,
            tabs = tabs,
            periodTabs = tabs.firstOrNull()?.periodTabs.orEmpty(),
            isLoading = false,
            pageItemCount = 5,
        )
    }

    fun resolveRankingSourceType(
        widget: HouseFeedContentWidgetModel,
        selectedTabId: String,
    ): HomeComposeRankingSourceType {
        // The widget type is checked first, so widget type 46 gives Ebook even when selectedTabId
        // is "comic"; any other tab id falls through to Novel.
        return when {
            widget.widgetTypeId == 46 -> HomeComposeRankingSourceType.Ebook
            selectedTabId == "comic" -> HomeComposeRankingSourceType.Comic
            else -> HomeComposeRankingSourceType.Novel
        }
    }

    fun resolveBaseRankingContentType(
        widget: HouseFeedContentWidgetModel,
    ): HomeComposeRankingContentType {
        // Widget type 29 and every unlisted type both give Book.
        return when (widget.widgetTypeId) {
            46 -> HomeComposeRankingContentType.Ebook
            71 -> HomeComposeRankingContentType.Writer
            29 -> HomeComposeRankingContentType.Book
            else -> HomeComposeRankingContentType.Book
        }
    }

    fun resolveTopTabContentType(
        tab: HouseFeedContentItemModel,
        baseContentType: HomeComposeRankingContentType,
    ): HomeComposeRankingContentType {
        val periodTab = tab.tabs.firstOrNull() ?: return baseContentType
        return resolveContentType(
            tab = periodTab,
            baseContentType = baseContentType,
            fallbackType = baseContentType,
        )
    }

    /**
     * A dataType of 2 always wins and gives Writer; otherwise fallbackType is used, and
     * baseContentType only when fallbackType is null.
     */
    fun resolveContentType(
        tab: HouseFeedContentTabModel,
        baseContentType: HomeComposeRankingContentType,
        fallbackType: HomeComposeRankingContentType?,
    ): HomeComposeRankingContentType {
        return when {
            tab.dataType == 2 -> HomeComposeRankingContentType.Writer
            else -> fallbackType ?: baseContentType
        }
    }

    fun HouseFeedContentTabModel.toRankingPeriodTabUiModel(
        widget: HouseFeedContentWidgetModel,
        widgetSequence: Int,
        tabIndex: Int,
        periodIndex: Int,
        fallbackContentType: HomeComposeRankingContentType,
    ): HomeComposeRankingPeriodTabUiModel? {
        // The same type is passed as base and fallback, so the result is either Writer or the type
        // handed down from the top tab.
        val contentType = resolveContentType(this, fallbackContentType, fallbackContentType)
        // Rank labels start at 1 and follow the list order from the model, so "1" is the first
        // item and not a value sorted here.
        val periodItems = items.mapIndexed { itemIndex, item ->
            item.toRankingItemUiModel(
                contentType = contentType,
                rankingLabel = (itemIndex + 1).toString(),
            )
        }
        if (periodItems.isEmpty()) return null

        // The period comes from the title text, so a title with no matching digit leaves period
        // null.
        return HomeComposeRankingPeriodTabUiModel(
            id = "ranking-period-${widget.widgetTypeId}-$widgetSequence-$tabIndex-$periodIndex",
            title = title.orEmpty(),
            items = periodItems,
            period = title.toRankingPeriodOrNull(),
        )
    }

    fun HouseFeedContentItemModel.toRankingItemUiModel(
        contentType: HomeComposeRankingContentType,
        rankingLabel: String,
    ): HomeComposeRankingItemUiModel {
        // Stats pairs, when present, take precedence over the item's own count fields for book
        // metrics and for the writer follower label.
        val metricLabels = stats.toRankingMetricLabels()
        return when (contentType) {
            // Book rows fill each metric slot by position in the stats list: with only totalView
            // 1200 and totalChapter 30, slot 0 is the view label and slot 1 is "30". With no
            // stats, the primary value is viewCount, then score if viewCount is not positive, then
            // "0".
            HomeComposeRankingContentType.Book -> HomeComposeRankingItemUiModel(
                rankingLabel = rankingLabel,
                linkUrl = resolvedLinkUrl(),
                cover = imageUrl
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        // The status badge text is set only when isEnd is true; a blank or missing
                        // imageUrl gives no cover at all.
                        TunCardCoverUiModel(
                            coverImageUrl = it,
                            isImageAiGenerated = isImageAiGenerated,
                            statusBadgeText = if (isEnd) "จบ" else null,
                        )
                    },
                title = title.orIfBlank(name).orEmpty(),
                writerLabel = authorName.orIfBlank(description).orEmpty(),
                isGoldWriter = isGoldMedalStory || isGoldMedalWriter,
                primaryMetricValueLabel = metricLabels.getOrNull(0)?.first ?: viewCount.toMetricLabel(score.toMetricLabel()),
                primaryMetricCaptionLabel = metricLabels.getOrNull(0)?.second ?: "เข้าชม",
                secondaryMetricValueLabel = metricLabels.getOrNull(1)?.first ?: chapterCount.toChapterCountLabel(),
                secondaryMetricCaptionLabel = metricLabels.getOrNull(1)?.second ?: "ตอน",
            )

            // Ebook rows show the rating, falling back to score and then "0.0", with no primary
            // caption. The review count is the secondary metric and a price is added.
            HomeComposeRankingContentType.Ebook -> HomeComposeRankingItemUiModel(
                rankingLabel = rankingLabel,
                linkUrl = resolvedLinkUrl(),
                cover = imageUrl
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        TunCardCoverUiModel(
                            coverImageUrl = it,
                            isImageAiGenerated = isImageAiGenerated,
                            countdownBar = flashSale?.toCountdownBarUiModel(),
                        )
                    },
                title = title.orIfBlank(name).orEmpty(),
                writerLabel = authorName.orIfBlank(description).orEmpty(),
                isGoldWriter = isGoldMedalStory || isGoldMedalWriter,
                primaryMetricValueLabel = rating.toRatingLabel(score.toRatingLabel()),
                secondaryMetricValueLabel = reviewCount.toMetricLabel(),
                secondaryMetricCaptionLabel = "รีวิว",
                price = resolvedEbookPriceUiModel(),
            )

            // Ids of zero or below become null, and the follow button is shown only when memberId
            // is positive. The displayed name prefers authorName over the title.
            HomeComposeRankingContentType.Writer -> HomeComposeRankingItemUiModel(
                rankingLabel = rankingLabel,
                memberId = memberId?.takeIf { it > 0 }?.toString(),
                authorId = authorId?.takeIf { it > 0 }?.toString(),
                linkUrl = resolvedLinkUrl(),
                title = authorName.orIfBlank(title).orIfBlank(name).orEmpty(),
                isGoldWriter = isGoldMedalStory || isGoldMedalWriter,
                avatarImageUrl = imageUrl?.takeIf { it.isNotBlank() },
                followerLabel = metricLabels.firstOrNull()?.toInlineLabel() ?: totalFollower.toFollowerLabel(),
                isFollowing = isFollowing,
                showFollowButton = (memberId ?: 0) > 0,
                followLabel = if (isFollowing) "ติดตามแล้ว" else "ติดตาม",
            )
        }
    }

    /**
     * Checks run in order and the first match wins: a title with "30" is Monthly, "17" is Weekly
     * because it contains "7" before "1" is tested, and "10" is Daily.
     */
    fun String?.toRankingPeriodOrNull(): HomeComposeRankingPeriod? {
        val value = this.orEmpty()
        return when {
            value.contains("30") -> HomeComposeRankingPeriod.Monthly
            value.contains("7") -> HomeComposeRankingPeriod.Weekly
            value.contains("1") -> HomeComposeRankingPeriod.Daily
            else -> null
        }
    }

    /**
     * Maps a tab title to a ranking key whose set of values depends on the content type and
     * source; any title not listed falls back to a default for that branch.
     */
    fun String?.toRankingTypeKey(
        sourceType: HomeComposeRankingSourceType,
        contentType: HomeComposeRankingContentType,
    ): String {
        val value = this.orEmpty()
        return when (contentType) {
            HomeComposeRankingContentType.Ebook -> when (value) {
                "ยอดฮิต" -> "POPULAR"
                "มาใหม่" -> "NEWEST"
                else -> "BEST_SELLER"
            }

            HomeComposeRankingContentType.Book -> when (sourceType) {
                HomeComposeRankingSourceType.Novel -> when (value) {
                    "มาใหม่" -> "new"
                    "อัปเดต" -> "update"
                    "มาแรง" -> "trending"
                    "ยอดฮิต" -> "topview"
                    "โปรโมต" -> "promote"
                    "ขายดี" -> "topcoin"
                    else -> "topview"
                }

                HomeComposeRankingSourceType.Comic -> when (value) {
                    "มาใหม่" -> "new"
                    "อัปเดต" -> "update"
                    "ยอดฮิต" -> "topviewcomic"
                    "ขายดี" -> "topcoincomic"
                    "โปรโมต" -> "promote"
                    else -> "topviewcomic"
                }

                HomeComposeRankingSourceType.Ebook -> "BEST_SELLER"
            }

            // Writer tabs always get an empty key, whatever the title.
            HomeComposeRankingContentType.Writer -> ""
        }
    }

    /**
     * Blank counts as absent on both sides: ("  ", "Name") gives "Name", and ("", " ") gives null.
     */
    fun String?.orIfBlank(fallback: String?): String? {
        return this?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }
    }

    /**
     * Zero and negative values never reach NumberUtils; they return the fallback, or "0" when
     * there is none.
     */
    fun Long.toMetricLabel(fallbackValue: String? = null): String {
        if (this <= 0L) return fallbackValue ?: "0"
        return NumberUtils.getShortNumberFormatted(this)
    }

    /**
     * Positive values are formatted with one decimal place; the rest use the fallback or "0.0".
     */
    fun Long.toRatingLabel(fallbackValue: String? = null): String {
        if (this <= 0L) return fallbackValue ?: "0.0"
        return NumberUtils.getNumberFormat(this, 1)
    }

    fun Float.toRatingLabel(fallbackValue: String?): String {
        if (this <= 0f) return fallbackValue ?: "0.0"
        return NumberUtils.getNumberFormat(this, 1)
    }

    fun Int.toChapterCountLabel(): String {
        if (this <= 0) return "0"
        return NumberUtils.getNumberFormat(this.toLong())
    }

    /**
     * Negative follower counts are clamped to 0 before formatting, so the label is never negative.
     */
    fun Long.toFollowerLabel(): String {
        return "${NumberUtils.getShortNumberFormatted(coerceAtLeast(0L))} ผู้ติดตาม"
    }

    /**
     * Pairs are added in a fixed order (star, follower, view, like, chapter), skipping null
     * fields, so a slot's meaning depends on which fields were present. The chapter count is
     * formatted in full, not shortened like the others.
     */
    fun HouseFeedContentStatsModel?.toRankingMetricLabels(): List<Pair<String, String>> {
        if (this == null) return emptyList()
        return buildList {
            totalStar?.let { add(it.toLong().toMetricLabel() to "ยอดดาว") }
            totalFollower?.let { add(it.toLong().toMetricLabel() to "ผู้ติดตาม") }
            totalView?.let { add(it.toLong().toMetricLabel() to "เข้าชม") }
            totalLike?.let { add(it.toLong().toMetricLabel() to "ถูกใจ") }
            totalChapter?.let { add(it.toLong().toCountLabel() to "ตอน") }
        }
    }

    /**
     * Joins value and caption with one space, for example "1200" and a caption giving "1200
     * caption".
     */
    fun Pair<String, String>.toInlineLabel(): String {
        return "$first $second"
    }

    fun Long.toCountLabel(): String {
        return NumberUtils.getNumberFormat(coerceAtLeast(0L))
    }

    /**
     * A non-blank appLinkUrl takes precedence over linkUrl; null when both are blank or missing.
     */
    fun HouseFeedContentItemModel.resolvedLinkUrl(): String? {
        return appLinkUrl?.takeIf { it.isNotBlank() } ?: linkUrl?.takeIf { it.isNotBlank() }
    }

    // While a flash sale is running, the promotion price is shown and the full price is kept as the struck-through price.
    fun HouseFeedContentItemModel.resolvedEbookPriceUiModel(): TunEbookPriceUiModel? {
        // Without a full price there is no price model, even when a flash sale exists.
        val priceModel = fullPrice ?: return null
        val price = priceModel.price
        val sale = flashSale
        val promotionPrice = sale?.promotionPriceTier?.price
        // A sale counts only when it is inside its time window and has a promotion price.
        val isSaleActive = sale != null && sale.isDisplayable() && promotionPrice != null
        val displayPrice = if (isSaleActive && promotionPrice != null) promotionPrice else price
        // The strike-through price is kept only for a real discount: full price 199 with promotion
        // 99 shows 99 over 199. A promotion of 0 shows 0 with no strike-through, because
        // displayPrice must be above zero.
        val originalPrice = price.takeIf { isSaleActive && displayPrice > 0.0 && displayPrice < price }
        return TunEbookPriceUiModel(
            NumberUtils.getEbookDisplayPrice(displayPrice),
            originalPrice?.let { NumberUtils.getEbookDisplayFullPrice(it) },
            originalPrice != null,
        )
    }

    /**
     * The window is [start, start + durationDay days): inclusive at the start, exclusive at the
     * end. With no start time it returns false, and a durationDay of 0 is never displayable.
     */
    fun HouseFeedContentSaleModel.isDisplayable(): Boolean {
        val now = OffsetDateTime.now()
        val startDate = startDateTime
            ?.takeIf { it.isNotBlank() }
            ?.let { DateUtils.parseToDateEBook(it) }
            ?: return false
        val endDate = startDate.plusDays(durationDay.toLong())
        return !now.isBefore(startDate) && now.isBefore(endDate)
    }

    fun HouseFeedContentSaleModel.toCountdownBarUiModel(): TunCountdownBarUiModel? {
        // The window check parses the start time itself, so the date is parsed again below to
        // compute the end.
        if (!isDisplayable()) return null
        val startDate = startDateTime
            ?.takeIf { it.isNotBlank() }
            ?.let { DateUtils.parseToDateEBook(it) }
            ?: return null
        val promotionTier = promotionPriceTier ?: return null
        // Only a promotion price of exactly 0.0 counts as free; any other value, including a
        // negative one, is shown as a discount.
        val status = if (promotionTier.price == 0.0) TunCountdownBarStatus.Free else TunCountdownBarStatus.Discount
        return TunCountdownBarUiModel(
            status = status,
            countdownEndEpochMillis = startDate.plusDays(durationDay.toLong()).toInstant().toEpochMilli(),
        )
    }

}
