/*
 * Holds one search category's numeric id and display label.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchCategoryUiModel(
    val id: Int,
    val label: String,
)
