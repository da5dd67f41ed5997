package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Kind of content a search runs over.
 */
enum class SearchContentType {
    Novel,
    Comic,
    Ebook,
}
