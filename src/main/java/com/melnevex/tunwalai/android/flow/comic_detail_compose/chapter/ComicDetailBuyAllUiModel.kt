package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

/** Buy-all action content (text + pricing values). */
data class ComicDetailBuyAllUiModel(
    val chapterCountText: String,
    val priceText: String,
    val fullPriceText: String?,
    val discountText: String?,
)
