package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Time range of a count-based search sort.
 */
enum class SearchSortPeriod {
    Daily,
    Weekly,
    Monthly,
    AllTime,
}
