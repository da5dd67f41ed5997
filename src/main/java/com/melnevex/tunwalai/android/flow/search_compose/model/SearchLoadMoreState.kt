package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * State of the search list's next-page footer.
 */
enum class SearchLoadMoreState {
    Idle,
    Loading,
    Error,
    End,
}
