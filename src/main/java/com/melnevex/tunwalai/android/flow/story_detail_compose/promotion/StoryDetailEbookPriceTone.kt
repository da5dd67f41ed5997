package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

/**
 * How an ebook's price line is shown: already bought, free, at a discount, or at full price.
 */
enum class StoryDetailEbookPriceTone {
    Normal,
    Discount,
    Free,
    Purchased,
}
