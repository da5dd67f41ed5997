/*
 * Renders an ebook promotion as a clickable, fixed-width medium grid card by mapping the
 * story-detail ui model into the shared card model. The click handler receives the item's id and
 * cover URL, with a null URL passed as an empty string. The mapper derives the cover's countdown
 * bar and the discount flag from the price tone. Two previews render sample items inside the
 * preview frame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardEbookGridMedium
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * This wrapper fixes the width at 144dp; clickable comes after width in the chain, so the touch
 * area matches the card's width.
 */
@Composable
internal fun StoryDetailEbookPromotionItem(
    uiModel: StoryDetailEbookPromotionItemUiModel,
    onClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    TunCardEbookGridMedium(
        uiModel = uiModel.toTunCardEbookGridMediumUiModel(),
        modifier = modifier
            .width(144.dp)
            .clickable { onClick(uiModel.id, uiModel.coverImageUrl.orEmpty()) },
    )
}

/**
 * A countdown bar is built only when an end time exists, and a null end time leaves the cover with
 * no bar. The price is flagged discounted only for the Discount tone with a non-blank full price.
 * For example, Discount with fullPriceText "" or null is not flagged.
 */
internal fun StoryDetailEbookPromotionItemUiModel.toTunCardEbookGridMediumUiModel(): TunCardEbookGridMediumUiModel {
    return TunCardEbookGridMediumUiModel(
        cover = TunCardCoverUiModel(
            coverImageUrl = coverImageUrl,
            topRightBadgeDrawableResId = exclusiveIconResId,
            countdownBar = countdownEndEpochMillis?.let { countdownEndEpochMillis ->
                TunCountdownBarUiModel(
                    status = if (priceTone == StoryDetailEbookPriceTone.Free) {
                        // The Free tone yields a Free bar, and every other tone, including
                        // Discount, yields a Discount bar.
                        TunCountdownBarStatus.Free
                    } else {
                        TunCountdownBarStatus.Discount
                    },
                    countdownEndEpochMillis = countdownEndEpochMillis,
                )
            },
        ),
        title = title,
        writerLabel = authorName,
        price = TunEbookPriceUiModel(
            currentPriceLabel = priceText,
            originalPriceLabel = fullPriceText,
            isDiscounted = priceTone == StoryDetailEbookPriceTone.Discount && !fullPriceText.isNullOrBlank(),
        ),
    )
}

/**
 * Inline sample with the Discount tone and a full price of "199", so isDiscounted is true. The
 * null countdown end leaves out the bar, and the empty cover URL is passed through unchanged.
 */
@Preview
@Composable
private fun StoryDetailEbookPromotionItemPreview() {
    StoryDetailPreviewFrame {
        StoryDetailEbookPromotionItem(
            uiModel = StoryDetailEbookPromotionItemUiModel(
                id = "1",
                coverImageUrl = "",
                exclusiveIconResId = null,
                countdownEndEpochMillis = null,
                priceTone = StoryDetailEbookPriceTone.Discount,
                isUnlockTunwalaiChapter = false,
                isCoinDiscount = false,
                title = "Ebook title",
                authorName = "Author name",
                priceText = "99",
                fullPriceText = "199",
            ),
            onClick = { _, _ -> },
        )
    }
}

/**
 * Uses the shared sample data instead of inline values, and showBackground adds the tooling
 * background behind the frame.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewStoryDetailEbookPromotionItem() {
    StoryDetailPreviewFrame {
        StoryDetailEbookPromotionItem(
            uiModel = StoryDetailPreviewData.ebookPromotionItemUiModel(),
            onClick = { _, _ -> },
        )
    }
}
