package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * Content tabs of the search screen, in display order. Saved by name.
 */
enum class SearchContentTab {
    Novel,
    Comic,
    Ebook,
}
