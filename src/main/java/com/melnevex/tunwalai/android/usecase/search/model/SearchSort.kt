package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Sort order of a search; the repository turns it into the API's sort-by value.
 */
enum class SearchSort {
    MostViewed,
    Recommended,
    MostLiked,
    MostStarred,
    MostSupported,
    Latest,
    PublishDate,
    Promoted,
    RecentlyEnded,
    PriceAscending,
    PriceDescending,
}
