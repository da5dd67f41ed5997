/*
 * Maps one series entry's detail model onto the shared medium ebook grid card and shows it at a
 * fixed 144 dp width, reporting taps by the entry's id. The cover, countdown bar and price
 * sub-models are built inline, and each is left null when the field it comes from is null.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.related

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardEbookGridMedium
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel

@Composable
fun EbookDetailSeriesItem(
    model: EbookDetailItemUiModel,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val cardModel = TunCardEbookGridMediumUiModel(
        cover = TunCardCoverUiModel(
            coverImageUrl = model.coverImageUrl,
            topRightBadgeDrawableResId = model.topRightBadgeDrawableResId,
            countdownBar = model.countdownEndEpochMillis?.let { endEpochMillis ->
                TunCountdownBarUiModel(
                    status = if (model.priceLabel == "ฟรี") {
                        TunCountdownBarStatus.Free
                    } else {
                        TunCountdownBarStatus.Discount
                    },
                    countdownEndEpochMillis = endEpochMillis.toLong(),
                )
            },
        ),
        title = model.title,
        writerLabel = model.subtitle,
        price = model.priceLabel?.let {
            TunEbookPriceUiModel(
                currentPriceLabel = it,
                originalPriceLabel = model.originalPriceLabel,
                isDiscounted = model.isDiscounted,
            )
        },
    )
    // Width and click are appended after the caller's modifier, and the click passes model.id, not
    // the whole model, to onClick.
    TunCardEbookGridMedium(
        uiModel = cardModel,
        modifier = modifier
            .width(144.dp)
            .clickable { onClick(model.id) },
    )
}
