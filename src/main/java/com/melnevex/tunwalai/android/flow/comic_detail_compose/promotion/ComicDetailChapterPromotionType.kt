package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

/**
 * The kind of chapter promotion a story offers: chapters at a discount, or chapters free.
 */
enum class ComicDetailChapterPromotionType {
    Discount,
    Free,
}
