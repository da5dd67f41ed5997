package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * Sort of a see-all ranking, read from the label of the ranking group.
 */
enum class SeeAllRankingSortType {
    Sales,
    Views,
    Likes,
    Stars,
    ChapterSales,
    EbookSales,
}
