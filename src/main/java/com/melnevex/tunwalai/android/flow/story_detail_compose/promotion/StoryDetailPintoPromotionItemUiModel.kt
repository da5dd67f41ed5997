/*
 * Holds one Pinto promotion entry; unlike the ebook item, its nullable fields have no defaults,
 * and the discount end is a String rather than epoch milliseconds.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

data class StoryDetailPintoPromotionItemUiModel(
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
    val priceTone: StoryDetailEbookPriceTone,
)
