/*
 * Shows one related ebook as a list card whose cover carries a live discount countdown, or an
 * invalid-item placeholder instead. A remembered CountdownController formats the time left until
 * discountEndedAt. The text is held in state that is seeded at composition and then refreshed once
 * a second by a coroutine keyed on the same end time. The card reads that state, so each refresh
 * recomposes the cover bar.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.related

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel
import kotlinx.coroutines.delay

@Composable
fun EbookDetailPintoItem(
    uiModel: EbookDetailItemUiModel,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val controller = remember { CountdownController() }
    // Keyed on discountEndedAt so a new end time rebuilds the state. Computing the first value
    // here lets the first frame show text before the effect starts, and orEmpty passes "" when the
    // end time is null.
    val countdownText = remember(uiModel.discountEndedAt) {
        mutableStateOf(
            controller.updateTextCountDownPinto(
                endDateTime = uiModel.discountEndedAt.orEmpty(),
                showTimeWithDays = true,
                timeSeparator = ":",
            ),
        )
    }

    // Refreshes the countdown every second until it runs out
    LaunchedEffect(uiModel.discountEndedAt) {
        // With no end time, the text is cleared and the effect ends without looping.
        if (uiModel.discountEndedAt.isNullOrEmpty()) {
            countdownText.value = ""
            return@LaunchedEffect
        }

        // The loop stops only when the controller returns an empty string. It is also cancelled
        // when discountEndedAt changes or the item leaves composition.
        while (true) {
            countdownText.value = controller.updateTextCountDownPinto(
                endDateTime = uiModel.discountEndedAt,
                showTimeWithDays = true,
                timeSeparator = ":",
            )

            if (countdownText.value.isEmpty()) {
                break
            }

            delay(1_000)
        }
    }

    // The remember and LaunchedEffect above still run for invalid items, because this early return
    // comes after them.
    if (uiModel.isInvalidItem) {
        EbookDetailInvalidPintoItem(
            uiModel = uiModel,
            modifier = modifier.fillMaxWidth(),
        )
        return
    }

    TunCardEbookList(
        uiModel = TunCardEbookListUiModel(
            cover = TunCardCoverUiModel(
                coverImageUrl = uiModel.coverImageUrl,
                countdownBar = countdownText.value.takeIf(String::isNotBlank)?.let { value ->
                    TunCountdownBarUiModel(
                        status = TunCountdownBarStatus.Discount,
                        countdownText = value,
                    )
                },
            ),
            title = uiModel.title,
            writerLabel = uiModel.subtitle,
            synopsis = uiModel.synopsis,
            price = uiModel.priceLabel?.let { priceLabel ->
                TunEbookPriceUiModel(
                    currentPriceLabel = priceLabel,
                    originalPriceLabel = uiModel.originalPriceLabel,
                    isDiscounted = uiModel.isDiscounted,
                )
            },
            linkUrl = uiModel.webUrl,
        ),
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(uiModel.id) },
        size = TunCardEbookListSize.Medium,
    )
}
