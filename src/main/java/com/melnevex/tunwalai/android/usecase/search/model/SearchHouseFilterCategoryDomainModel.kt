/*
 * Immutable filter category entry whose image URL may be null.
 */
package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Generated equals compares id, title and imageUrl together.
 */
data class SearchHouseFilterCategoryDomainModel(
    val id: Int,
    val title: String,
    val imageUrl: String?
)
