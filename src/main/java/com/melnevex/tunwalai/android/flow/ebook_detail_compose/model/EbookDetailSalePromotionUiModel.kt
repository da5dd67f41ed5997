/*
 * Holds preformatted sale title, price and discount labels, a nullable end time in epoch
 * milliseconds, and a countdown status that defaults to Discount.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus

data class EbookDetailSalePromotionUiModel(
    val title: String,
    val fullPriceLabel: String,
    val salePriceLabel: String,
    val discountLabel: String,
    val endsAtEpochMillis: Long?,
    val countdownStatus: TunCountdownBarStatus = TunCountdownBarStatus.Discount,
)
