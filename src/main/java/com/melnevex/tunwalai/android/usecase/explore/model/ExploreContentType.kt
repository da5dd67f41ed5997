package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * The kind of content an explore page lists.
 */
enum class ExploreContentType {
    Novel,
    Comic,
    Ebook
}
