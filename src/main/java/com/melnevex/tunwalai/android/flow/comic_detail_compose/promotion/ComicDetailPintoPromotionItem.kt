/*
 * Renders one promotion entry on the comic detail screen as a full-width row that can be clicked.
 * Invalid items get a muted card and valid items get a standard ebook list card. The countdown
 * text lives in Compose state. It is seeded when the end time changes, then refreshed each second
 * by a coroutine until the controller returns empty text. On the valid path a private extension
 * turns the item model and the current countdown text into the card model, so each tick recomposes
 * the card with new text.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardEbookCover
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

import kotlinx.coroutines.delay

@Composable
fun ComicDetailPintoPromotionItem(
    uiModel: ComicDetailPintoPromotionItemUiModel,
    onClick: (targetUrl: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys, so one controller instance survives recompositions and is reused
    // for the seed value and every tick.
    val countdownController = remember { CountdownController() }
    // Keyed on discountEndedAt, so a new end time re-seeds the text at once and the previous
    // countdown does not linger until the effect's first tick. A null end time is passed to the
    // controller as an empty string.
    var flashSaleText by remember(uiModel.discountEndedAt) {
        mutableStateOf(
            value = countdownController.updateTextCountDownPinto(
                endDateTime = uiModel.discountEndedAt.orEmpty(),
                showTimeWithDays = true,
                timeSeparator = ":",
            ),
        )
    }

    // Restarts when the end time changes and cancels the previous loop. It is also cancelled when
    // the item leaves composition.
    LaunchedEffect(uiModel.discountEndedAt) {
        // A null or empty end time clears the text, so the mapping below builds no countdown bar.
        if (uiModel.discountEndedAt.isNullOrEmpty()) {
            flashSaleText = ""
            return@LaunchedEffect
        } else {
            // Refresh the countdown every second until it runs out
            while (true) {
                // discountEndedAt is smart-cast to non-null here because the null-or-empty branch
                // above has already returned.
                flashSaleText = countdownController.updateTextCountDownPinto(
                    endDateTime = uiModel.discountEndedAt,
                    showTimeWithDays = true,
                    timeSeparator = ":",
                )
                // Empty text ends the loop and no further ticks are scheduled. Text that is blank
                // but not empty keeps the loop running, yet the bar stays hidden because the
                // mapping checks isNotBlank.
                if (flashSaleText.isEmpty()) {
                    break
                }
                delay(1000)
            }
        }
    }

    // Clicks are turned off for invalid items, so onClick only fires for valid ones.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !uiModel.isInvalidItem) {
                // A null webUrl is sent to onClick as an empty string.
                onClick(uiModel.webUrl.orEmpty())
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Invalid items show no countdown or price, although the effect above still runs for them.
        if (uiModel.isInvalidItem) {
            ComicDetailInvalidPintoPromotionItem(uiModel = uiModel)
        } else {
            TunCardEbookList(
                uiModel = uiModel.toTunCardEbookListUiModel(
                    flashSaleText = flashSaleText,
                ),
                modifier = Modifier.fillMaxWidth(),
                size = TunCardEbookListSize.Medium,
            )
        }
    }
}

/**
 * Shows the cover, an italic title, the author and the synopsis in tertiary and secondary text
 * colours, with no price or countdown bar.
 */
@Composable
private fun ComicDetailInvalidPintoPromotionItem(
    uiModel: ComicDetailPintoPromotionItemUiModel,
    modifier: Modifier = Modifier,
) {
    // A 16dp gap separates the fixed 144dp cover from the text column, which takes the remaining
    // width through weight(1f).
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        TunCardEbookCover(
            model = TunCardCoverUiModel(
                coverImageUrl = uiModel.coverImageUrl,
            ),
            modifier = Modifier.width(144.dp),
        )
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and author are each cut to one line with an ellipsis. The synopsis below
            // may use up to three lines.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.BodyLarge,
                color = colorResource(R.color.color_text_neutral_tertiary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontStyle = FontStyle.Italic,
                ),
            )
            TunTypographyText(
                text = uiModel.authorName,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_tertiary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            TunTypographyText(
                text = uiModel.synopsis,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_secondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}

/**
 * Builds a countdown bar only when flashSaleText is not blank, and a price block only when
 * priceText is not blank. The full price and the discounted flag are set only when priceTone is
 * Discount. For example, "69" and "99" with Discount give current 69, original 99 and isDiscounted
 * true; with any other tone the result is current 69, original null and isDiscounted false.
 */
private fun ComicDetailPintoPromotionItemUiModel.toTunCardEbookListUiModel(
    flashSaleText: String,
): TunCardEbookListUiModel {
    return TunCardEbookListUiModel(
        cover = TunCardCoverUiModel(
            coverImageUrl = coverImageUrl,
            countdownBar = flashSaleText.takeIf { it.isNotBlank() }?.let {
                TunCountdownBarUiModel(
                    status = TunCountdownBarStatus.Discount,
                    countdownText = it,
                )
            },
        ),
        title = title,
        writerLabel = authorName,
        synopsis = synopsis,
        price = priceText.takeIf { it.isNotBlank() }?.let { currentPriceText ->
            TunEbookPriceUiModel(
                currentPriceLabel = currentPriceText,
                originalPriceLabel = fullPriceText.takeIf { priceTone == ComicDetailEbookPriceTone.Discount },
                isDiscounted = priceTone == ComicDetailEbookPriceTone.Discount,
            )
        },
        linkUrl = webUrl,
    )
}

/**
 * Valid discounted item with a null end time, so it shows the strike-through price pair but no
 * countdown bar.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailPintoPromotionItemPreview() {
    ComicDetailPreviewFrame {
        ComicDetailPintoPromotionItem(
            uiModel = ComicDetailPintoPromotionItemUiModel(
                id = "pinto-1",
                coverImageUrl = "https://cdn.example/cover/test/test_lg.jpg",
                title = "แอบแสงสู่อากง",
                authorName = "โดนเทหา บดนิ้ว",
                synopsis = "เรื่องราวของชายหลงรักสามีแสงดึกไปพันๆ สามีฟุบภรรยาอยู่ต่างโลก จึงคิดร่ำง ... ต่อ",
                priceText = "69 บาท",
                fullPriceText = "99 บาท",
                discountText = null,
                priceTone = ComicDetailEbookPriceTone.Discount,
                discountEndedAt = null,
                webUrl = "",
                isInvalidItem = false,
            ),
            onClick = {},
        )
    }
}

/**
 * Invalid variant. Its blank price texts are never read, because the invalid layout builds no
 * price block.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailPintoPromotionInvalidItemPreview() {
    ComicDetailPreviewFrame {
        ComicDetailPintoPromotionItem(
            uiModel = ComicDetailPintoPromotionItemUiModel(
                id = "pinto-2",
                coverImageUrl = "https://cdn.example/cover/test/test_lg.jpg",
                title = "หายไปไหนเรา",
                authorName = "หนูไม่เหี่ยว :-(",
                synopsis = "คำบรรยาย เข้าสู่ 17 วัน ของการ S43666 ไปอยู่ประเทศ ภาษาไทย พอเดินเข้าไป แล้วล่ะ ",
                priceText = "",
                fullPriceText = "",
                discountText = null,
                priceTone = ComicDetailEbookPriceTone.Discount,
                discountEndedAt = null,
                webUrl = "",
                isInvalidItem = true,
            ),
            onClick = {},
        )
    }
}
