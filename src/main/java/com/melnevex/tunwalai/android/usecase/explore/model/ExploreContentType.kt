package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * Kind of content an explore page lists.
 */
enum class ExploreContentType {
    Novel,
    Ebook,
    Comic,
}
