/*
 * Pairs a current price with an optional flash-sale price, present when non-null.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.data

data class GetEbookPriceTierRequest(
    val currentPrice: Double,
    val flashSalePrice: Double?
) {
    val hasFlashSale: Boolean
        get() = flashSalePrice != null
}
