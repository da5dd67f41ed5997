package com.melnevex.tunwalai.android.usecase.search.model

/**
 * The kind of content a search looks for.
 */
enum class SearchContentType {
    Novel,
    Comic,
    Ebook
}
