/*
 * Describes one house category entry shown in the bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import androidx.annotation.DrawableRes

data class HomeComposeHouseCategoryItemUiModel(
    val id: Int?,
    val title: String,
    val description: String = "",
    val imageUrl: String? = null,
    @param:DrawableRes val iconResId: Int? = null,
    val isAllCategory: Boolean = false,
)
