package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * Statistic shown beside a ranking item.
 */
enum class SeeAllRankingMetricType {
    Sales,
    Views,
    Likes,
    Stars,
    Chapters,
    Followers,
    Rating,
    Reviews,
}
