package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchSort
import com.melnevex.tunwalai.android.usecase.search.model.SearchSortPeriod

/**
 * Parameters for searching content.
 */
data class SearchContentParams(
    val contentType: SearchContentType,
    val keyword: String,
    val categoryId: Int,
    val sort: SearchSort,
    val sortPeriod: SearchSortPeriod? = null,
    val cursor: String?,
    val isPromotionOnly: Boolean,
    val isAiContentAllowed: Boolean,
    val houseIds: List<Int>? = null,
    val catIds: List<Int>? = null,
    val isEnd: Boolean? = null,
    val isCoin: Boolean? = null
)
