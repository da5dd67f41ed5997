package com.melnevex.tunwalai.android.data.repository.house

import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentSaleModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentStatsModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingContentType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingGroupDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingItemDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingMetricType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingPeriod
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingPeriodItemsDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSectionDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSortType
import com.melnevex.tunwalai.android.utils.DateUtils

import java.time.OffsetDateTime

class SeeAllRankingNetworkMapper {

    fun map(
        widget: HouseFeedContentWidgetModel,
        contentType: SeeAllRankingContentType
    ): SeeAllRankingSectionDomain {
        // A group is dropped when its title gives no sort type, or when none of its tabs survive.
        // For Ebook every title maps to Sales, so several groups can share that sort type.
        val groups = widget.items.mapNotNull { rankingGroup ->
            val sortType = rankingGroup.title.toSortType(contentType) ?: return@mapNotNull null
            // Tabs whose title gives no period are skipped. Tabs left with no items are removed by
            // the filter below, so an empty tab never reaches the result.
            val periodItems = rankingGroup.tabs.mapNotNull { tab ->
                val period = tab.title.toPeriod() ?: return@mapNotNull null
                // Ranks are 1-based and follow the source order after truncation, so a tab of 80
                // items yields ranks 1 to 50.
                SeeAllRankingPeriodItemsDomain(
                    period = period,
                    items = tab.items
                        .take(MAX_ITEMS_PER_PERIOD)
                        .mapIndexed { index, item ->
                            item.toDomain(
                                rank = index + 1,
                                contentType = contentType,
                                sortType = sortType
                            )
                        }
                )
            }.filter { it.items.isNotEmpty() }

            if (periodItems.isEmpty()) {
                null
            } else {
                SeeAllRankingGroupDomain(
                    sortType = sortType,
                    periods = periodItems
                )
            }
        }

        // Each background URL prefers the mobile variant and falls back to the general one. It is
        // null when both are null or blank.
        return SeeAllRankingSectionDomain(
            title = widget.displayName.orEmpty(),
            description = widget.subDisplayName.orEmpty(),
            lightBackgroundUrl = widget.bgImageMobileUrl.orIfBlank(widget.bgImageUrl),
            darkBackgroundUrl = widget.darkBgImageMobilePath.orIfBlank(widget.darkBgImagePath),
            groups = groups
        )
    }

    /**
     * Maps one feed item to a ranked row. The metric fields, sale and creator name all depend on
     * contentType.
     */
    fun HouseFeedContentItemModel.toDomain(
        rank: Int,
        contentType: SeeAllRankingContentType,
        sortType: SeeAllRankingSortType
    ): SeeAllRankingItemDomain {
        val stats = stats.toRankingMetrics()

        val mainMetricType = when (contentType) {
            // For Book the first stats entry wins, in the fixed order stars, followers, views,
            // likes, chapters. For example, stats with totalView 100 and totalLike 5 give primary
            // Views 100 and secondary Likes 5.
            SeeAllRankingContentType.Book -> stats.getOrNull(0)?.first ?: SeeAllRankingMetricType.Views
            SeeAllRankingContentType.Ebook -> SeeAllRankingMetricType.Rating
            SeeAllRankingContentType.Writer -> when (sortType) {
                SeeAllRankingSortType.Stars -> SeeAllRankingMetricType.Stars
                else -> SeeAllRankingMetricType.Sales
            }
        }

        val mainMetricValue = when (contentType) {
            // When stats give no entry, the value is viewCount if it is above zero, otherwise
            // score. A viewCount of 0 or null therefore falls through to score.
            SeeAllRankingContentType.Book -> stats.getOrNull(0)?.second ?: (viewCount?.takeIf { it > 0 } ?: score).toDouble()
            SeeAllRankingContentType.Ebook -> rating.toDouble()
            SeeAllRankingContentType.Writer -> total.toDouble()
        }

        val secondaryMetricType = when (contentType) {
            // With exactly one stats entry, the primary metric comes from stats, while the
            // secondary falls back to Chapters and chapterCount.
            SeeAllRankingContentType.Book -> stats.getOrNull(1)?.first ?: SeeAllRankingMetricType.Chapters
            SeeAllRankingContentType.Ebook -> SeeAllRankingMetricType.Reviews
            SeeAllRankingContentType.Writer -> SeeAllRankingMetricType.Followers
        }

        val secondaryMetricValue = when (contentType) {
            SeeAllRankingContentType.Book -> stats.getOrNull(1)?.second ?: chapterCount.toDouble()
            SeeAllRankingContentType.Ebook -> reviewCount.toDouble()
            SeeAllRankingContentType.Writer -> (this@toDomain.stats?.totalFollower ?: totalFollower).toDouble()
        }

        // A sale outside its active window is discarded. The promotion price and end time then
        // come out null, while regularPrice still comes from fullPrice.
        val sale = when (contentType) {
            SeeAllRankingContentType.Book -> novelComicFlashSale
            SeeAllRankingContentType.Ebook -> flashSale
            SeeAllRankingContentType.Writer -> null
        }?.takeIf { it.isDisplayable() }

        // A memberId of zero or below becomes null. exclusiveType counts as exclusive only when it
        // is above zero.
        return SeeAllRankingItemDomain(
            id = id.toString(),
            memberId = memberId?.takeIf { it > 0 }?.toString(),
            linkUrl = appLinkUrl.orIfBlank(linkUrl),
            rank = rank,
            contentType = contentType,
            title = title.orIfBlank(name).orEmpty(),
            creatorName = when (contentType) {
                // Writers use their own name first, while books and ebooks use authorName, falling
                // back to description.
                SeeAllRankingContentType.Writer -> name.orIfBlank(authorName).orEmpty()
                SeeAllRankingContentType.Book,
                SeeAllRankingContentType.Ebook -> authorName.orIfBlank(description).orEmpty()
            },
            imageUrl = imageUrl,
            profileFrameUrl = profileAssets?.profileFrameUrl,
            isGoldWriter = isGoldMedalStory || isGoldMedalWriter,
            isExclusive = exclusiveType?.let { it > 0 } == true,
            isEnded = isEnd,
            primaryMetricType = mainMetricType,
            primaryMetricValue = mainMetricValue,
            secondaryMetricType = secondaryMetricType,
            secondaryMetricValue = secondaryMetricValue,
            regularPrice = fullPrice?.price,
            promotionPrice = sale?.promotionPriceTier?.price,
            promotionEndsAtEpochMillis = sale?.endEpochMillis(),
            isFollowing = isFollowing
        )
    }

    /**
     * Matching is by substring on the group title, and the first matching branch wins. Any title
     * that matches no branch returns null, which makes map drop that group.
     */
    fun String?.toSortType(contentType: SeeAllRankingContentType): SeeAllRankingSortType? {
        val label = this.orEmpty()
        return when (contentType) {
            SeeAllRankingContentType.Book -> when {
                label.contains("ถูกใจ") -> SeeAllRankingSortType.Likes
                label.contains("เข้าชม") -> SeeAllRankingSortType.Views
                label.contains("ขาย") -> SeeAllRankingSortType.Sales
                else -> null
            }
            SeeAllRankingContentType.Ebook -> SeeAllRankingSortType.Sales
            SeeAllRankingContentType.Writer -> when {
                label.contains("อีบุ๊ก") -> SeeAllRankingSortType.EbookSales
                label.contains("ดาว") -> SeeAllRankingSortType.Stars
                label.contains("รายตอน") -> SeeAllRankingSortType.ChapterSales
                else -> null
            }
        }
    }

    /**
     * The checks run in order, so a title containing both "7" and "1" resolves to Weekly. A null
     * title gives null.
     */
    fun String?.toPeriod(): SeeAllRankingPeriod? {
        return when {
            this?.contains("30") == true -> SeeAllRankingPeriod.Monthly
            this?.contains("7") == true -> SeeAllRankingPeriod.Weekly
            this?.contains("1") == true -> SeeAllRankingPeriod.Daily
            else -> null
        }
    }

    /**
     * The window is half-open: active from start inclusive up to start plus durationDay exclusive.
     * A start of day 1 at 10:00 with durationDay 3 stays active until day 4 at 10:00. A
     * durationDay of 0 or less never displays, and an unparsable or missing start also returns
     * false.
     */
    fun HouseFeedContentSaleModel.isDisplayable(): Boolean {
        val start = startDateTime?.let(DateUtils::parseToDateEBook) ?: return false
        val end = start.plusDays(durationDay.toLong())
        val now = OffsetDateTime.now()
        return !now.isBefore(start) && now.isBefore(end)
    }

    /**
     * The end is computed the same way as in isDisplayable, and null is returned when
     * startDateTime is missing or does not parse.
     */
    fun HouseFeedContentSaleModel.endEpochMillis(): Long? {
        val start = startDateTime?.let(DateUtils::parseToDateEBook) ?: return null
        return start.plusDays(durationDay.toLong())?.toInstant()?.toEpochMilli()
    }

    fun HouseFeedContentStatsModel?.toRankingMetrics(): List<Pair<SeeAllRankingMetricType, Double>> {
        if (this == null) return emptyList()

        return buildList {
            totalStar?.let { add(SeeAllRankingMetricType.Stars to it.toDouble()) }
            totalFollower?.let { add(SeeAllRankingMetricType.Followers to it.toDouble()) }
            totalView?.let { add(SeeAllRankingMetricType.Views to it.toDouble()) }
            totalLike?.let { add(SeeAllRankingMetricType.Likes to it.toDouble()) }
            totalChapter?.let { add(SeeAllRankingMetricType.Chapters to it.toDouble()) }
        }
    }

    /**
     * Returns the receiver unless it is null or blank, then the fallback under the same test, else
     * null. For example, " " with "a" gives "a", and "" with " " gives null.
     */
    fun String?.orIfBlank(fallback: String?): String? =
        this?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }

    companion object {
        private const val MAX_ITEMS_PER_PERIOD = 50
    }
}
