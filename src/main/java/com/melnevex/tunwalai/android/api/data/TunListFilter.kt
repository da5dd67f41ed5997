package com.melnevex.tunwalai.android.api.data

/**
 * The orderings of the tunlist landing page. Each fills the path of the tunlist request by its
 * name.
 */
enum class TunListFilter {
    New,
    RecentlyUpdated,
    MostFollowed,
    MostLiked
}
