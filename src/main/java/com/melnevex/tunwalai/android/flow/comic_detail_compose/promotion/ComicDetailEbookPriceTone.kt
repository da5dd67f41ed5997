package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

/**
 * How an ebook's price line is shown: already bought, free, at a discount, or at full price.
 */
enum class ComicDetailEbookPriceTone {
    Normal,
    Discount,
    Free,
    Purchased,
}
