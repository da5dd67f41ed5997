/*
 * Renders one Pinto promotion card, with a live discount countdown, plus design-time previews. The
 * card asks CountdownController for a countdown string and keeps it in state keyed by
 * discountEndedAt. A LaunchedEffect refreshes that string every second until the controller
 * returns an empty string. The extension toTunCardEbookListUiModel folds the text and the prices
 * into the shared ebook list card model. Items flagged invalid get a separate, non-clickable
 * layout that shows only cover and texts.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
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
import kotlinx.coroutines.delay

@Preview(showBackground = true)
@Composable
private fun StoryDetailPintoPromotionItemPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionItem(
            uiModel = StoryDetailPreviewData.pintoPromotionItemUiModel(),
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StoryDetailPintoPromotionItemCompletedPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionItem(
            uiModel = StoryDetailPreviewData.pintoPromotionItemUiModel(true),
            onClick = {},
        )
    }
}

@Composable
fun StoryDetailPintoPromotionItem(
    uiModel: StoryDetailPintoPromotionItemUiModel,
    onClick: (webUrl: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Created once per composition of the item and kept across recompositions, even when
    // discountEndedAt changes.
    val countdownController = remember {
        CountdownController()
    }
    // The initial text is computed during composition, so the first frame shows a countdown. A
    // null end time is passed on as an empty string. A new discountEndedAt recreates the state and
    // restarts the effect below.
    val countdownState = remember(uiModel.discountEndedAt) {
        mutableStateOf(
            countdownController.updateTextCountDownPinto(
                endDateTime = uiModel.discountEndedAt.orEmpty(),
                showTimeWithDays = true,
                timeSeparator = ":"
            )
        )
    }

    LaunchedEffect(uiModel.discountEndedAt) {
        // A missing end time clears the text, so the mapping below builds no countdown bar for the
        // card.
        if (uiModel.discountEndedAt.isNullOrEmpty()) {
            countdownState.value = ""
            return@LaunchedEffect
        }
        while (true) {
            val countdown = countdownController.updateTextCountDownPinto(
                endDateTime = uiModel.discountEndedAt,
                showTimeWithDays = true,
                timeSeparator = ":"
            )
            countdownState.value = countdown
            // The loop relies on an empty result to stop. Otherwise it runs for as long as the
            // item stays composed. Leaving composition, or a new discountEndedAt, cancels it.
            if (countdown.isEmpty()) {
                break
            }
            delay(1000)
        }
    }

    // Keeps the same lambda instance until uiModel or onClick changes. A null webUrl reaches
    // onClick as an empty string.
    val onClickItem = remember(uiModel, onClick) {
        {
            onClick(uiModel.webUrl.orEmpty())
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = !uiModel.isInvalidItem,
                onClick = onClickItem
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The invalid layout ignores both the countdown and the price.
        if (uiModel.isInvalidItem) {
            StoryDetailInvalidPintoPromotionItem(model = uiModel)
        } else {
            // The card reads countdownState.value, so each tick recomposes the card with the new
            // flash-sale text.
            TunCardEbookList(
                uiModel = uiModel.toTunCardEbookListUiModel(flashSaleText = countdownState.value),
                modifier = Modifier.fillMaxWidth(),
                size = TunCardEbookListSize.Medium
            )
        }
    }
}

@Composable
private fun StoryDetailInvalidPintoPromotionItem(
    model: StoryDetailPintoPromotionItemUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The cover has a fixed width of 144 dp, and the weighted column takes the rest of the
        // row.
        TunCardEbookCover(
            model = TunCardCoverUiModel(coverImageUrl = model.coverImageUrl),
            modifier = Modifier.width(144.dp)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Among the invalid-item texts, only the title is italic. Title and author are dimmed
            // to the tertiary color and cut to one line each.
            TunTypographyText(
                text = model.title,
                token = TunTypographyTextToken.BodyLarge,
                color = colorResource(id = R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(fontStyle = FontStyle.Italic)
            )
            TunTypographyText(
                text = model.authorName,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(id = R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            TunTypographyText(
                text = model.synopsis,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(id = R.color.color_text_neutral_secondary),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Builds the shared ebook list card model from this item. Example: priceText "99" with
 * fullPriceText "149" and tone Discount gives current "99", original "149" and isDiscounted true.
 * Any other tone gives original null and isDiscounted false. A blank priceText gives no price at
 * all.
 */
fun StoryDetailPintoPromotionItemUiModel.toTunCardEbookListUiModel(
    flashSaleText: String
): TunCardEbookListUiModel {
    // isNotBlank also treats whitespace-only text as missing, so no countdown bar is built for it.
    val countdownBar = flashSaleText.takeIf { it.isNotBlank() }?.let {
        TunCountdownBarUiModel(
            status = TunCountdownBarStatus.Discount,
            countdownText = it
        )
    }

    return TunCardEbookListUiModel(
        cover = TunCardCoverUiModel(
            coverImageUrl = coverImageUrl,
            countdownBar = countdownBar
        ),
        title = title,
        writerLabel = authorName,
        synopsis = synopsis,
        price = priceText
            .takeIf { it.isNotBlank() }
            ?.let { price ->
                TunEbookPriceUiModel(
                    currentPriceLabel = price,
                    originalPriceLabel = fullPriceText.takeIf { priceTone == StoryDetailEbookPriceTone.Discount },
                    isDiscounted = priceTone == StoryDetailEbookPriceTone.Discount
                )
            },
        linkUrl = webUrl
    )
}

/**
 * Copies the preview item with an empty cover and isInvalidItem set to true. This shows the
 * dimmed, non-clickable layout.
 */
@Preview
@Composable
private fun StoryDetailPintoPromotionInvalidItemPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionItem(
            uiModel = StoryDetailPreviewData.pintoPromotionItemUiModel().copy(
                coverImageUrl = "",
                isInvalidItem = true
            ),
            onClick = {}
        )
    }
}
