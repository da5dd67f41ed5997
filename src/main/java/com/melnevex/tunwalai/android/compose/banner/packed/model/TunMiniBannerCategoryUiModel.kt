/*
 * Holds data for one mini category tile. The tile composable reads only imageUrl, then
 * imageDrawableResId, for its picture.
 */
package com.melnevex.tunwalai.android.compose.banner.packed.model

data class TunMiniBannerCategoryUiModel(
    val imageUrl: String? = null,
    val imageDrawableResId: Int? = null,
    val title: String? = null,
    val appLinkUrl: String? = null,
    val linkUrl: String? = null,
    val clickUrl: String? = null
)
