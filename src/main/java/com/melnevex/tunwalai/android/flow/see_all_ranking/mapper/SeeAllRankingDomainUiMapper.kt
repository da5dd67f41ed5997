/*
 * Turns one ranking domain item into a display-ready row model. It maps the content type, picks
 * which price to show, formats metrics and prices with DecimalFormat, and derives badge,
 * follow-label and layout flags from the rank and the item's booleans. map is the entry point and
 * calls the other helpers. The class has no fields, so one instance can be reused and its methods
 * called in any order.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.mapper

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingContentType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingItemDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingMetricType
import java.text.DecimalFormat

class SeeAllRankingDomainUiMapper {
    fun map(item: SeeAllRankingItemDomain): SeeAllRankingItemUiModel {
        val contentType = toUiType(item.contentType)
        // The promotion price is used whenever it is present, even if it is not lower than the
        // regular price, and this is null only when both prices are null.
        val displayPrice =
            item.promotionPrice ?: item.regularPrice
        return SeeAllRankingItemUiModel(
            id = item.id,
            memberId = item.memberId,
            linkUrl = item.linkUrl,
            rank = item.rank,
            rankLabel = item.rank.toString(),
            contentType = contentType,
            title = item.title,
            creatorLabel = item.creatorName,
            imageUrl = item.imageUrl,
            profileFrameUrl = item.profileFrameUrl,
            isGoldWriter = item.isGoldWriter,
            completedBadgeLabel = if (item.isEnded) "จบ" else null,
            exclusiveBadgeDrawableResId = ExclusiveType.ExclusiveTunwalai.drawableRes.takeIf {
                item.isExclusive
            },
            primaryMetricLabel = formatMetric(item.primaryMetricType, item.primaryMetricValue),
            primaryMetricCaption = caption(item.primaryMetricType),
            secondaryMetricLabel = item.secondaryMetricValue?.let {
                formatMetric(item.secondaryMetricType, it)
            }.orEmpty(),
            secondaryMetricCaption = caption(item.secondaryMetricType),
            priceLabel = displayPrice?.let(::formatPrice),
            originalPriceLabel = item.regularPrice
                ?.takeIf { original -> item.promotionPrice != null && item.promotionPrice < original }
                ?.let(::formatPrice),
            promotionEndsAtEpochMillis = item.promotionEndsAtEpochMillis,
            isFollowing = item.isFollowing,
            followLabel = if (item.isFollowing) "ติดตามแล้ว" else "ติดตาม",
            isTopThree = item.rank <= 3,
            showBottomDivider = item.rank < 50
        )
    }

    fun toUiType(type: SeeAllRankingContentType): SeeAllRankingContentTypeOption = when (type) {
        SeeAllRankingContentType.Book -> SeeAllRankingContentTypeOption.Book
        SeeAllRankingContentType.Ebook -> SeeAllRankingContentTypeOption.Ebook
        SeeAllRankingContentType.Writer -> SeeAllRankingContentTypeOption.Writer
    }

    /**
     * A rating keeps one decimal place and is not clamped. Other types first clamp negatives to
     * zero and then abbreviate: 1_500_000 becomes "1.5M", 2_340 becomes "2.3K", and 999 stays
     * "999".
     */
    fun formatMetric(type: SeeAllRankingMetricType?, value: Double): String = when (type) {
        SeeAllRankingMetricType.Rating -> DecimalFormat("0.0").format(value)
        else -> {
            val clean = value.coerceAtLeast(0.0)
            when {
                clean >= 1_000_000 -> DecimalFormat("0.#M").format(clean / 1_000_000)
                clean >= 1_000 -> DecimalFormat("0.#K").format(clean / 1_000)
                else -> DecimalFormat("#,##0").format(clean)
            }
        }
    }

    /**
     * A null type, such as an absent secondary metric, yields an empty caption.
     */
    fun caption(type: SeeAllRankingMetricType?): String = when (type) {
        SeeAllRankingMetricType.Sales -> "ยอดขาย"
        SeeAllRankingMetricType.Views -> "เข้าชม"
        SeeAllRankingMetricType.Likes -> "ถูกใจ"
        SeeAllRankingMetricType.Stars -> "ยอดดาว"
        SeeAllRankingMetricType.Chapters -> "ตอน"
        SeeAllRankingMetricType.Followers -> "ผู้ติดตาม"
        SeeAllRankingMetricType.Rating -> "คะแนน"
        SeeAllRankingMetricType.Reviews -> "รีวิว"
        null -> ""
    }

    /**
     * Formats the price as a whole number with thousands grouping plus the currency word, so
     * 1500.0 becomes "1,500 บาท".
     */
    fun formatPrice(price: Double): String =
        "${DecimalFormat("#,##0").format(price)} บาท"

    companion object
}
