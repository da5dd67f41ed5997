/*
 * Holds four display strings; fullPriceText and discountText are nullable, so either may be
 * absent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

data class StoryDetailBuyAllUiModel(
    val chapterCountText: String,
    val priceText: String,
    val fullPriceText: String?,
    val discountText: String?,
)
