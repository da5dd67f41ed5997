/*
 * Holds the display data for one ebook promotion entry; fullPriceText and countdownEndEpochMillis
 * default to null, and the countdown end is kept as epoch milliseconds.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

data class StoryDetailEbookPromotionItemUiModel(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val authorName: String,
    val priceText: String,
    val priceTone: StoryDetailEbookPriceTone,
    val isUnlockTunwalaiChapter: Boolean,
    val isCoinDiscount: Boolean,
    val exclusiveIconResId: Int?,
    val fullPriceText: String? = null,
    val countdownEndEpochMillis: Long? = null,
)
