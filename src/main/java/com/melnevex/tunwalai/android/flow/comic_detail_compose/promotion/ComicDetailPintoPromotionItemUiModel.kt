/*
 * Immutable display data for one Pinto promotion entry.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

/**
 * Prices arrive as ready-made text; full price, discount, discount end time, cover and web URL are
 * nullable, and tone comes from ComicDetailEbookPriceTone.
 */
data class ComicDetailPintoPromotionItemUiModel(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val authorName: String,
    val synopsis: String,
    val priceText: String,
    val fullPriceText: String?,
    val discountText: String?,
    val discountEndedAt: String?,
    val webUrl: String?,
    val isInvalidItem: Boolean,
    val priceTone: ComicDetailEbookPriceTone,
)
