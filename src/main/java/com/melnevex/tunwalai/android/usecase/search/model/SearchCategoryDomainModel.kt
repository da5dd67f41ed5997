/*
 * Immutable search category record holding an id, a name and an optional image URL.
 */
package com.melnevex.tunwalai.android.usecase.search.model

data class SearchCategoryDomainModel(
    val id: Int,
    val name: String,
    val imageUrl: String?
)
