package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * A figure shown beside a ranked item.
 */
enum class SeeAllRankingMetricType {
    Views,
    Likes,
    Stars,
    Followers,
    Chapters,
    Sales,
    Rating,
    Reviews
}
