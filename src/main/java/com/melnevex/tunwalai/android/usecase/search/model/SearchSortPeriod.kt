package com.melnevex.tunwalai.android.usecase.search.model

/**
 * The time window a ranked ordering of search results counts over.
 */
enum class SearchSortPeriod {
    Daily,
    Weekly,
    Monthly,
    AllTime
}
