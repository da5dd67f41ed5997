/*
 * Describes one promoted ebook: its id, title, cover, author, price texts and tone, two flags, an
 * optional badge resource, full price and countdown end.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

data class ComicDetailEbookPromotionItemUiModel(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val authorName: String,
    val priceText: String,
    val priceTone: ComicDetailEbookPriceTone,
    val isUnlockTunwalaiChapter: Boolean,
    val isCoinDiscount: Boolean,
    val exclusiveIconResId: Int?,
    val fullPriceText: String? = null,
    val countdownEndEpochMillis: Long? = null,
)
