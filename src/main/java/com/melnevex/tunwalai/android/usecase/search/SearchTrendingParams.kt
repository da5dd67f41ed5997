/*
 * Groups the inputs of a trending search: a required content type, plus an optional cursor and
 * optional lists of house ids and cat ids.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType

data class SearchTrendingParams(
    val contentType: SearchContentType,
    val cursor: String?,
    val houseIds: List<Int>?,
    val catIds: List<Int>?
)
