/*
 * Explore category with a numeric id and a label; the image URL stays null unless given.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.model

data class ExploreCategoryUiModel(
    val id: Int,
    val label: String,
    val imageUrl: String? = null,
)
