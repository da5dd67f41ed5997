/*
 * Shows one ebook promotion as a medium grid card fixed at 144 dp wide, and reports taps with the
 * ebook id and cover URL. The extension mapper converts the promotion model into the card model:
 * the cover with its badge and optional countdown bar, the title, the author label and the price
 * block. The composable rebuilds the card model on every composition. The preview renders a
 * discounted sample inside the shared preview frame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The click reports the id and cover URL from the promotion model, not from the card model. The
 * caller's modifier is applied first, and the fixed width and click handling are chained after it.
 */
@Composable
internal fun ComicDetailEbookPromotionItem(
    uiModel: ComicDetailEbookPromotionItemUiModel,
    onClick: (ebookId: String, coverImageUrl: String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val cardModel = uiModel.toTunCardEbookGridMediumUiModel()
    TunCardEbookGridMedium(
            uiModel = cardModel,
            modifier = modifier.width(144.dp).clickable { onClick(uiModel.id, uiModel.coverImageUrl) },
    )
}

internal fun ComicDetailEbookPromotionItemUiModel.toTunCardEbookGridMediumUiModel(): TunCardEbookGridMediumUiModel {
    // The countdown bar exists only when countdownEndEpochMillis is non-null. Its status is Free
    // for the Free tone, and any other tone gives Discount.
    val coverModel =
            TunCardCoverUiModel(
                    coverImageUrl = coverImageUrl,
                    topRightBadgeDrawableResId = exclusiveIconResId,
                    countdownBar =
                            countdownEndEpochMillis?.let { endEpochMillis ->
                                TunCountdownBarUiModel(
                                        status =
                                                if (priceTone == ComicDetailEbookPriceTone.Free) {
                                                    TunCountdownBarStatus.Free
                                                } else {
                                                    TunCountdownBarStatus.Discount
                                                },
                                        countdownEndEpochMillis = endEpochMillis,
                                )
                            },
            )

    // isDiscounted requires the Discount tone and a non-blank full price. For example, Discount
    // with "$99" gives true, while Discount with a null or blank fullPriceText gives false.
    return TunCardEbookGridMediumUiModel(
            cover = coverModel,
            title = title,
            writerLabel = authorName,
            price =
                    TunEbookPriceUiModel(
                            currentPriceLabel = priceText,
                            originalPriceLabel = fullPriceText,
                            isDiscounted = priceTone == ComicDetailEbookPriceTone.Discount && !fullPriceText.isNullOrBlank(),
                    ),
    )
}

@Preview(name = "ComicDetailEbookPromotionItem")
@Composable
private fun ComicDetailEbookPromotionItemPreview() {
    // This sample has the Discount tone and a full price of "$99", so isDiscounted comes out true.
    // Its countdown end is null, so no countdown bar is built.
    ComicDetailPreviewFrame {
        ComicDetailEbookPromotionItem(
                uiModel =
                        ComicDetailEbookPromotionItemUiModel(
                                id = "1",
                                title = "Sample",
                                coverImageUrl = null,
                                authorName = "Author",
                                priceText = "$49",
                                priceTone = ComicDetailEbookPriceTone.Discount,
                                isUnlockTunwalaiChapter = false,
                                isCoinDiscount = true,
                                fullPriceText = "$99",
                                countdownEndEpochMillis = null,
                                exclusiveIconResId = null,
                        ),
                onClick = { _, _ -> },
        )
    }
}
