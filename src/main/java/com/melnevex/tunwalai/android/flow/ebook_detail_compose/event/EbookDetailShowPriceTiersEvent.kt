/*
 * Pairs a required current price with a nullable flash-sale price, so a handler must handle the
 * null case.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public data class EbookDetailShowPriceTiersEvent(
    val currentPrice: Double,
    val flashSalePrice: Double?,
) : EbookDetailEvent
