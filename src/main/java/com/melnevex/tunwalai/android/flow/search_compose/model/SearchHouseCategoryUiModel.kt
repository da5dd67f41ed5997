/*
 * Holds display data and selected state for one category entry.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

data class SearchHouseCategoryUiModel(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val isSelected: Boolean,
)
