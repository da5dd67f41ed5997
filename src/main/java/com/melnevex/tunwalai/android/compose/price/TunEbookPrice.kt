/*
 * Renders an ebook price as a single horizontal row: the current price, followed by a
 * struck-through original price only when the status is Discount. All three overloads end in the
 * overload that takes a status. The Boolean overload wraps its arguments in a TunEbookPriceUiModel
 * and passes it to the model overload, which passes the model's status and labels on. The size
 * extension functions map each size and status to a typography token and a row gap, and
 * ebookPriceCurrentColor picks the current price's color from the status.
 */
package com.melnevex.tunwalai.android.compose.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TunEbookPrice(
    uiModel: TunEbookPriceUiModel,
    modifier: Modifier = Modifier,
    size: TunEbookPriceSize = TunEbookPriceSize.Small,
) {
    // Named arguments send this call to the status-based overload, so its status comes from
    // uiModel.status.
    TunEbookPrice(
        currentPriceText = uiModel.currentPriceLabel,
        modifier = modifier,
        status = uiModel.status,
        size = size,
        originalPriceText = uiModel.originalPriceLabel,
    )
}

@Composable
fun TunEbookPrice(
    currentPriceText: String,
    modifier: Modifier = Modifier,
    hasDiscount: Boolean,
    size: TunEbookPriceSize = TunEbookPriceSize.Small,
    originalPriceText: String? = null,
) {
    // The model is passed by position, so this resolves to the model overload, which then
    // delegates to the status-based one.
    TunEbookPrice(
        TunEbookPriceUiModel(
            currentPriceLabel = currentPriceText,
            originalPriceLabel = originalPriceText,
            isDiscounted = hasDiscount,
        ),
        modifier = modifier,
        size = size,
    )
}

@Composable
fun TunEbookPrice(
    currentPriceText: String,
    modifier: Modifier = Modifier,
    status: TunEbookPriceStatus = TunEbookPriceStatus.Regular,
    size: TunEbookPriceSize = TunEbookPriceSize.Small,
    originalPriceText: String? = null,
) {
    // Each label is limited to one line without wrapping, so a long price stays on a single row
    // instead of pushing the other label down.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(size.gap()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TunTypographyText(
            text = currentPriceText,
            token = size.currentPriceToken(status),
            color = ebookPriceCurrentColor(status),
            maxLines = 1,
            softWrap = false,
            includeFontPadding = false,
        )

        // Regular and Free ignore originalPriceText. A Discount with null or blank original text
        // shows only the current price, and the row then has no spacing to add.
        if (status == TunEbookPriceStatus.Discount && !originalPriceText.isNullOrBlank()) {
            // The original price uses the tertiary neutral color and the size's smaller token, and
            // it is struck through to mark it as replaced.
            TunTypographyText(
                text = originalPriceText,
                token = size.originalPriceToken(),
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
                softWrap = false,
                includeFontPadding = false,
                style =
                    TextStyle(
                        textDecoration = TextDecoration.LineThrough,
                    ),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TunEbookPriceSmallPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunEbookPrice(
            currentPriceText = "199 บาท",
            status = TunEbookPriceStatus.Regular,
            size = TunEbookPriceSize.Small,
        )
        TunEbookPrice(
            currentPriceText = "129 บาท",
            status = TunEbookPriceStatus.Discount,
            size = TunEbookPriceSize.Small,
            originalPriceText = "199 บาท",
        )
        TunEbookPrice(
            currentPriceText = "ฟรี",
            status = TunEbookPriceStatus.Free,
            size = TunEbookPriceSize.Small,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TunEbookPriceMediumPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunEbookPrice(
            currentPriceText = "199 บาท",
            status = TunEbookPriceStatus.Regular,
            size = TunEbookPriceSize.Medium,
        )
        TunEbookPrice(
            currentPriceText = "129 บาท",
            status = TunEbookPriceStatus.Discount,
            size = TunEbookPriceSize.Medium,
            originalPriceText = "199 บาท",
        )
        TunEbookPrice(
            currentPriceText = "ฟรี",
            status = TunEbookPriceStatus.Free,
            size = TunEbookPriceSize.Medium,
        )
        TunEbookPrice(
            uiModel =
                TunEbookPriceUiModel(
                    currentPriceLabel = "129 บาท",
                    originalPriceLabel = "199 บาท",
                    isDiscounted = true,
                ),
            size = TunEbookPriceSize.Small,
        )
    }
}

/**
 * The status alone picks the color: Regular uses neutral primary, Discount uses danger, and Free
 * uses success. Size plays no part.
 */
@Composable
private fun ebookPriceCurrentColor(status: TunEbookPriceStatus): Color {
    return when (status) {
        TunEbookPriceStatus.Regular -> colorResource(R.color.color_text_neutral_primary)
        TunEbookPriceStatus.Discount -> colorResource(R.color.color_text_danger_default)
        TunEbookPriceStatus.Free -> colorResource(R.color.color_text_success_default)
    }
}

/**
 * Discount always uses the Strong variant of the size's body token. For example, Medium with
 * Discount gives BodyExtraLargeStrong, while Medium with Regular or Free gives BodyExtraLarge.
 */
fun TunEbookPriceSize.currentPriceToken(status: TunEbookPriceStatus): TunTypographyTextToken {
    return when (status) {
        TunEbookPriceStatus.Discount ->
            when (this) {
                TunEbookPriceSize.Small -> TunTypographyTextToken.BodyBaseStrong
                TunEbookPriceSize.Medium -> TunTypographyTextToken.BodyExtraLargeStrong
            }
        TunEbookPriceStatus.Regular,
        TunEbookPriceStatus.Free,
        ->
            when (this) {
                TunEbookPriceSize.Small -> TunTypographyTextToken.BodyBase
                TunEbookPriceSize.Medium -> TunTypographyTextToken.BodyExtraLarge
            }
    }
}

/**
 * This returns one step below the size's plain current-price token: Small gives BodySmall under
 * BodyBase, and Medium gives BodyBase under BodyExtraLarge.
 */
fun TunEbookPriceSize.originalPriceToken(): TunTypographyTextToken {
    return when (this) {
        TunEbookPriceSize.Small -> TunTypographyTextToken.BodySmall
        TunEbookPriceSize.Medium -> TunTypographyTextToken.BodyBase
    }
}

/**
 * This returns 4.dp for every size, so the space between the two labels does not change with size.
 */
fun TunEbookPriceSize.gap(): Dp = 4.dp
