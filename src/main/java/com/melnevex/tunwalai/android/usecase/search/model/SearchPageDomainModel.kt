/*
 * Carries one page of search items and an optional cursor string.
 */
package com.melnevex.tunwalai.android.usecase.search.model

data class SearchPageDomainModel(
    val items: List<SearchItemDomainModel>,
    val nextCursor: String?
)
