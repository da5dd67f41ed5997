package com.melnevex.tunwalai.android.usecase.search.model

/**
 * How search results are ordered.
 */
enum class SearchSort {
    Recommended,
    Latest,
    PublishDate,
    Promoted,
    MostViewed,
    MostLiked,
    MostStarred,
    MostSupported,
    RecentlyEnded,
    PriceAscending,
    PriceDescending
}
