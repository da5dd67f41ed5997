/*
 * Holds the public sale settings of an e-book: sample chapter count, unlock and coin-discount
 * flags, price tier and an optional flash sale.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

data class EBookPublicInfo(
    val sampleChapterCount: Int,
    val isUnlockTunwalaiChapter: Boolean,
    val isCoinDiscount: Boolean,
    val fullPriceTierId: Long,
    val flashSale: FlashSaleInfo?,
) : Serializable
