/*
 * Turns search result domain items into card UI models for the explore list. map picks an ebook
 * card or a book card from the content type. Both card builders share the cover, category and
 * detail-link helpers, and only the ebook card adds a price. Whether a promotion is running is
 * decided by toCountdownBarUiModel. For an ebook it is called twice, once for the cover and once
 * for the price, and each call reads the clock on its own. The object holds no state.
 */
package com.melnevex.tunwalai.android.flow.explore_list.mapper

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListBookItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListEbookItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListItemUiModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchItemDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchPromotionType
import com.melnevex.tunwalai.android.utils.NumberUtils

object ExploreListItemUiModelMapper {
    /**
     * The when is exhaustive over contentType. Ebook gets the ebook card, and Novel and Comic
     * share the book card.
     */
    fun map(data: SearchItemDomainModel): ExploreListItemUiModel {
        return when (data.contentType) {
            SearchContentType.Ebook -> ExploreListEbookItemUiModel(toEbookCard(data))
            SearchContentType.Novel, SearchContentType.Comic ->
                ExploreListBookItemUiModel(toBookCard(data))
        }
    }

    /**
     * Book cards carry views, chapters and the coin flag in place of a price.
     */
    fun toBookCard(model: SearchItemDomainModel): TunCardBookListUiModel {
        return TunCardBookListUiModel(
            cover = toCoverUiModel(model),
            title = model.title,
            writerLabel = model.writerLabel,
            categoryLabel = CategoryTitlesUiMapper.map(model.categoryTitles),
            isGoldWriter = model.isGoldWriter,
            viewsLabel = model.viewsLabel,
            chaptersLabel = model.chaptersLabel,
            linkUrl = toDetailLink(model),
            isCoin = model.isCoin,
        )
    }

    fun toEbookCard(model: SearchItemDomainModel): TunCardEbookListUiModel {
        return TunCardEbookListUiModel(
            cover = toCoverUiModel(model),
            title = model.title,
            writerLabel = model.writerLabel,
            categoryLabel = CategoryTitlesUiMapper.map(model.categoryTitles),
            isGoldWriter = model.isGoldWriter,
            price = toEbookPriceUiModel(model),
            linkUrl = toDetailLink(model),
        )
    }

    /**
     * The status badge text is set only for finished content. Otherwise it is null and no badge is
     * shown.
     */
    fun toCoverUiModel(model: SearchItemDomainModel): TunCardCoverUiModel {
        return TunCardCoverUiModel(
            coverImageUrl = model.coverImageUrl,
            isImageAiGenerated = model.isImageAiGenerated,
            statusBadgeText = if (model.isEnd) "จบ" else null,
            topRightBadgeDrawableResId = exclusiveBadge(model.exclusiveTypeValue),
            countdownBar = toCountdownBarUiModel(model),
        )
    }

    /**
     * Returns null when there is no regular price, so the card shows no price at all. The
     * promotion price is used only while the countdown window is open and a promotion price
     * exists.
     */
    fun toEbookPriceUiModel(model: SearchItemDomainModel): TunEbookPriceUiModel? {
        val regularPrice = model.regularPrice ?: return null
        val countdownBar = toCountdownBarUiModel(model)
        val hasActivePromotion = countdownBar != null && model.promotionPrice != null
        val actualPrice =
            if (hasActivePromotion) {
                model.promotionPrice ?: regularPrice
            } else {
                regularPrice
            }
        // A discount needs a running promotion whose price is positive and below the regular
        // price. Regular 100 with promo 80 gives a current price of 80 and an original label of
        // 100. A promo price of 0 gives a current price of 0 with no original label. A promo price
        // of 120 gives a current price of 120, also with no original label.
        val hasDiscount = hasActivePromotion && actualPrice > 0 && actualPrice < regularPrice
        return TunEbookPriceUiModel(
            currentPriceLabel = NumberUtils.getEbookDisplayPrice(actualPrice),
            originalPriceLabel = if (hasDiscount) NumberUtils.getEbookDisplayFullPrice(regularPrice) else null,
            isDiscounted = hasDiscount,
        )
    }

    /**
     * An exclusive type value of 1 gives the first badge, and 2 or 3 gives the second. Any other
     * value gives no badge.
     */
    fun exclusiveBadge(value: Int): Int? {
        return when (value) {
            1 -> R.drawable.ic_tun_lable_exclusive1
            2, 3 -> R.drawable.ic_tun_lable_exclusive2
            else -> null
        }
    }

    /**
     * nowEpochMillis defaults to the current time. It can be passed in explicitly to evaluate the
     * promotion at a fixed moment.
     */
    fun toCountdownBarUiModel(
        model: SearchItemDomainModel,
        nowEpochMillis: Long = System.currentTimeMillis(),
    ): TunCountdownBarUiModel? {
        val startEpochMillis = model.promotionStartedAtEpochMillis ?: return null
        val endEpochMillis = model.promotionEndedAtEpochMillis ?: return null
        // The window is half-open [start, end). With start 1000 and end 2000, a now of 1000 shows
        // the bar but a now of 2000 returns null. A missing start or end also returns null.
        if (nowEpochMillis < startEpochMillis || nowEpochMillis >= endEpochMillis) return null

        return TunCountdownBarUiModel(
            status =
                if (model.promotionType == SearchPromotionType.Free) {
                    TunCountdownBarStatus.Free
                } else {
                    TunCountdownBarStatus.Discount
                },
            countdownEndEpochMillis = endEpochMillis,
        )
    }

    /**
     * Builds the deep link from the item id. Novel and Comic share the story route, and Ebook uses
     * the ebook route.
     */
    fun toDetailLink(model: SearchItemDomainModel): String {
        return when (model.contentType) {
            SearchContentType.Ebook -> "tunwalai://ebook?id=${model.id}"
            SearchContentType.Novel, SearchContentType.Comic -> "tunwalai://story?id=${model.id}"
        }
    }
}
