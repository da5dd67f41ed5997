package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * How an explore page ranks its content.
 */
enum class ExploreRankingType {
    Trending,
    Popular,
    Newest,
    Updated,
    BestSeller,
    Promoted,
    RecentlyEnded
}
