/*
 * Builds the list-row model for each explore result, choosing an ebook row or a book row from the
 * item's content type, with the caller-supplied rank copied into it. Both row kinds share one
 * cover builder. The cover builder attaches a countdown bar only while the item's promotion window
 * is open. Ebook prices reuse that same window check, so a promotion price shows only during the
 * window. The held Context is used only to format book update times.
 */
package com.melnevex.tunwalai.android.flow.explore.presentation.mapper

import android.content.Context
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreBookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEbookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreContentType
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreItemDomainModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExplorePromotionType
import com.melnevex.tunwalai.android.utils.NumberUtils

class ExploreResultUiModelMapper(
    @JvmField val context: Context,
) {
    /**
     * Novels and comics both become book rows. The `isComic` flag set in `toBookUiModel` is what
     * tells them apart afterwards.
     */
    fun map(item: ExploreItemDomainModel, rank: Int): ExploreResultItemUiModel {
        return when (item.contentType) {
            ExploreContentType.Ebook -> toEbookUiModel(item, rank)
            ExploreContentType.Novel,
            ExploreContentType.Comic,
            -> toBookUiModel(item, rank)
        }
    }

    /**
     * The gold-writer flag is kept only when the exclusive type equals `NoneExclusive`. For the
     * counts, a label already present on the item wins over the raw number. For example, with
     * `viewCountLabel` null and `viewCount` 1200, the label comes from
     * `NumberUtils.getNumberFormat(1200)`. When both are null, the label stays null.
     */
    fun toBookUiModel(item: ExploreItemDomainModel, rank: Int): ExploreBookItemUiModel {
        return ExploreBookItemUiModel(
            id = item.id,
            rank = rank,
            linkUrl = item.linkUrl,
            isComic = item.contentType == ExploreContentType.Comic,
            card = TunCardBookListUiModel(
                cover = toCoverUiModel(item),
                title = item.title,
                writerLabel = item.writerLabel,
                categoryLabel = CategoryTitlesUiMapper.map(item.categoryTitles),
                isGoldWriter = item.isGoldWriter && item.exclusiveTypeValue == ExclusiveType.NoneExclusive.value,
                viewsLabel = item.viewCountLabel
                    ?: item.viewCount?.let(NumberUtils::getNumberFormat),
                chaptersLabel = item.secondaryCountLabel
                    ?: item.secondaryCount?.let(NumberUtils::getNumberFormat),
                latestUpdateLabel = item.updatedAt?.let {
                    // A formatting failure is caught and yields no update label instead of failing
                    // the whole row.
                    runCatching { DateUtils.formatDurationDisplay(context, it) }.getOrNull()
                },
                linkUrl = item.linkUrl,
                isCoin = item.isCoin,
            ),
        )
    }

    /**
     * Unlike book rows, the gold-writer flag is passed through unchanged and there is no update
     * label. A price model is added, which is null when the item has no regular price.
     */
    fun toEbookUiModel(item: ExploreItemDomainModel, rank: Int): ExploreEbookItemUiModel {
        return ExploreEbookItemUiModel(
            id = item.id,
            rank = rank,
            linkUrl = item.linkUrl,
            coverImageUrl = item.coverImageUrl,
            card = TunCardEbookListUiModel(
                cover = toCoverUiModel(item),
                title = item.title,
                writerLabel = item.writerLabel,
                categoryLabel = CategoryTitlesUiMapper.map(item.categoryTitles),
                isGoldWriter = item.isGoldWriter,
                viewsLabel = item.viewCountLabel
                    ?: item.viewCount?.let(NumberUtils::getNumberFormat),
                chaptersLabel = item.secondaryCountLabel
                    ?: item.secondaryCount?.let(NumberUtils::getNumberFormat),
                price = toPriceUiModel(item),
                linkUrl = item.linkUrl,
            ),
        )
    }

    /**
     * The status badge appears only for ended items. The exclusive badge drawable is left null for
     * `NoneExclusive`, so only exclusive items get a top-right badge.
     */
    fun toCoverUiModel(item: ExploreItemDomainModel): TunCardCoverUiModel = TunCardCoverUiModel(
        coverImageUrl = item.coverImageUrl,
        isImageAiGenerated = item.isImageAiGenerated,
        statusBadgeText = if (item.isEnd) "จบ" else null,
        topRightBadgeDrawableResId = getExclusiveType(item.exclusiveTypeValue)
            .takeUnless { it == ExclusiveType.NoneExclusive }
            ?.drawableRes,
        countdownBar = toCountdownUiModel(item),
    )

    fun toCountdownUiModel(item: ExploreItemDomainModel): TunCountdownBarUiModel? {
        // Without both timestamps there is no countdown bar.
        val startedAt = item.promotionStartedAtEpochMillis ?: return null
        val endedAt = item.promotionEndedAtEpochMillis ?: return null
        // The clock is read on every call. The cover and the price each call this method, so every
        // mapping is time-dependent.
        val nowMillis = System.currentTimeMillis()
        // The window is half-open, from start inclusive to end exclusive. For example, with start
        // 1000, end 2000 and now 2000, no bar is shown; at now 1999 a bar is shown.
        if (nowMillis < startedAt || nowMillis >= endedAt) {
            return null
        }
        return TunCountdownBarUiModel(
            status = when (item.promotionType) {
                // Every promotion type other than Free is shown as a discount bar.
                ExplorePromotionType.Free -> TunCountdownBarStatus.Free
                else -> TunCountdownBarStatus.Discount
            },
            countdownEndEpochMillis = endedAt,
        )
    }

    fun toPriceUiModel(item: ExploreItemDomainModel): TunEbookPriceUiModel? {
        val regularPrice = item.regularPrice ?: return null
        // A promotion counts only when its window is currently open and a promotion price exists.
        val hasPromotion = toCountdownUiModel(item) != null && item.promotionPrice != null
        val displayPrice = if (hasPromotion) {
            item.promotionPrice ?: regularPrice
        } else {
            regularPrice
        }
        // The old price is struck through only for a real reduction. With regular 100 and
        // promotion 80, it is shown as discounted. With promotion 0, or 120, only the current
        // price label is built and no discount is shown.
        val hasDiscount = hasPromotion && displayPrice > 0.0 && displayPrice < regularPrice
        return TunEbookPriceUiModel(
            currentPriceLabel = NumberUtils.getEbookDisplayPrice(displayPrice),
            originalPriceLabel = if (hasDiscount) {
                NumberUtils.getEbookDisplayFullPrice(regularPrice)
            } else {
                null
            },
            isDiscounted = hasDiscount,
        )
    }
}
