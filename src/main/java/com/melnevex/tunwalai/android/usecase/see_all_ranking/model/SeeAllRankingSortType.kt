package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * What a group of a see-all ranking is ranked by.
 */
enum class SeeAllRankingSortType {
    Likes,
    Views,
    Sales,
    EbookSales,
    Stars,
    ChapterSales
}
