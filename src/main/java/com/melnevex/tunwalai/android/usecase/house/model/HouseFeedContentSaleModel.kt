/*
 * Describes a sale with an Int type, start and end strings, a day count, and an optional promotion
 * price tier that reuses HouseFeedContentPriceModel.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentSaleModel(
    val type: Int = 0,
    val startedAt: String? = null,
    val endedAt: String? = null,
    val startDateTime: String? = null,
    val durationDay: Int = 0,
    val promotionPriceTier: HouseFeedContentPriceModel? = null
)
