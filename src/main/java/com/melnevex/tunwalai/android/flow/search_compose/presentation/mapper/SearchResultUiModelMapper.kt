/*
 * Turns search result domain items into list card UI models, picking an ebook card or a book card
 * by content type. Both card kinds share the cover from toCoverUiModel. That cover gets a
 * countdown bar only while a promotion window is open at the moment of the call. The ebook card
 * also gets a price model, and its sale state uses the same countdown check. Because the current
 * clock is read each time, mapping the same item at different times can give different covers and
 * prices.
 */
package com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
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
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchEbookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchResultItemUiModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchItemDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchPromotionType
import com.melnevex.tunwalai.android.utils.NumberUtils

@StabilityInferred(parameters = 0)
class SearchResultUiModelMapper(
    val context: Context
) {
    fun map(item: SearchItemDomainModel): SearchResultItemUiModel {
        // The when is exhaustive over the three content types. Comic and Novel share the book
        // card, and isComic is what tells them apart.
        return when (item.contentType) {
            SearchContentType.Ebook -> item.toEbookUiModel()
            SearchContentType.Comic,
            SearchContentType.Novel -> item.toBookUiModel()
        }
    }

    fun SearchItemDomainModel.toBookUiModel(): SearchBookResultUiModel {
        return SearchBookResultUiModel(
            id = id,
            isComic = contentType == SearchContentType.Comic,
            card = TunCardBookListUiModel(
                cover = toCoverUiModel(),
                title = title,
                writerLabel = writerLabel,
                categoryLabel = CategoryTitlesUiMapper.map(categoryTitles),
                isGoldWriter = isGoldWriter,
                viewsLabel = viewsLabel,
                chaptersLabel = chaptersLabel,
                latestUpdateLabel = updatedAt?.let {
                    // A null updatedAt gives no label, and any exception thrown while formatting
                    // also gives a null label, so mapping the item does not fail.
                    runCatching {
                        DateUtils.formatDurationDisplay(context, it)
                    }.getOrNull()
                },
                isCoin = isCoin
            )
        )
    }

    fun SearchItemDomainModel.toEbookUiModel(): SearchEbookResultUiModel {
        return SearchEbookResultUiModel(
            id = id,
            coverImageUrl = coverImageUrl,
            card = TunCardEbookListUiModel(
                cover = toCoverUiModel(),
                title = title,
                writerLabel = writerLabel,
                categoryLabel = CategoryTitlesUiMapper.map(categoryTitles),
                isGoldWriter = isGoldWriter,
                viewsLabel = viewsLabel,
                chaptersLabel = chaptersLabel,
                price = toPriceUiModel()
            )
        )
    }

    fun SearchItemDomainModel.toCoverUiModel(): TunCardCoverUiModel {
        // NoneExclusive becomes null, so no top-right badge drawable is set.
        val exclusiveType = getExclusiveType(exclusiveTypeValue)
            .takeUnless { it == ExclusiveType.NoneExclusive }

        return TunCardCoverUiModel(
            coverImageUrl = coverImageUrl,
            isImageAiGenerated = isImageAiGenerated,
            statusBadgeText = if (isEnd) "จบ" else null,
            topRightBadgeDrawableResId = exclusiveType?.drawableRes,
            countdownBar = toCountdownUiModel()
        )
    }

    fun SearchItemDomainModel.toCountdownUiModel(): TunCountdownBarUiModel? {
        // The clock is read once, so both bounds are compared against the same instant.
        val now = System.currentTimeMillis()
        val startedAt = promotionStartedAtEpochMillis ?: return null
        val endedAt = promotionEndedAtEpochMillis ?: return null
        // The window is half-open. With start 1000 and end 2000, a now of 1999 shows the bar and a
        // now of 2000 does not. A start at or after the end never shows the bar.
        if (now !in startedAt..<endedAt) return null

        return TunCountdownBarUiModel(
            status = when (promotionType) {
                // Every promotion type other than Free shows as Discount.
                SearchPromotionType.Free -> TunCountdownBarStatus.Free
                else -> TunCountdownBarStatus.Discount
            },
            countdownEndEpochMillis = endedAt
        )
    }

    fun SearchItemDomainModel.toPriceUiModel(): TunEbookPriceUiModel? {
        // With no regular price there is no price model at all, even if a promotion price exists.
        val baseRegularPrice = regularPrice ?: return null
        // A sale needs both an open promotion window and a promotion price. This reads the clock
        // again through toCountdownUiModel.
        val isSale = toCountdownUiModel() != null && promotionPrice != null
        val effectivePrice = if (isSale) {
            promotionPrice ?: baseRegularPrice
        } else {
            baseRegularPrice
        }

        // The original price is shown only for a real markdown. Regular 100 with promotion 80
        // shows 80 with 100 as the original. A promotion of 0 or 120 shows that price with no
        // original.
        val discountedFrom = if (
            isSale &&
            effectivePrice > 0f &&
            effectivePrice < baseRegularPrice
        ) {
            baseRegularPrice
        } else {
            null
        }

        // isDiscounted is true exactly when an original price label is present.
        return TunEbookPriceUiModel(
            currentPriceLabel = NumberUtils.getEbookDisplayPrice(effectivePrice),
            originalPriceLabel = discountedFrom?.let(NumberUtils::getEbookDisplayFullPrice),
            isDiscounted = discountedFrom != null
        )
    }
}
