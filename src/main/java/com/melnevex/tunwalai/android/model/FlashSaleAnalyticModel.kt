/*
 * Mutable wrapper for one optional promotion, null until assigned.
 */
package com.melnevex.tunwalai.android.model

import com.melnevex.shared.models.DataPromotionModel

data class FlashSaleAnalyticModel(
    var flashSale : DataPromotionModel? = null
)
