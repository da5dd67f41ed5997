package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * Sort tabs of the see-all ranking screen; label is the pill text. Book offers Sales, Views and
 * Likes, Ebook only Sales, Writer Stars, ChapterSales and EbookSales.
 */
enum class SeeAllRankingSortOption(val label: String) {
    Sales("ขายดี"),
    Views("ยอดเข้าชม"),
    Likes("ยอดถูกใจ"),
    Stars("ยอดดาว"),
    ChapterSales("ขายรายตอน"),
    EbookSales("ขายอีบุ๊ก"),
}
