/*
 * Immutable value pairing a category pill's title with an optional category id.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model

data class DetailCategoryPillUiModel(
    val title: String,
    val categoryId: Int?,
)
