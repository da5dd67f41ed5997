/*
 * Holds one carousel slide: its title, a remote or bundled image source, and two link fields.
 */
package com.melnevex.tunwalai.android.compose.banner.packed.model

data class TunBannerCarouselItemUiModel(
    val title: String = "",
    val imageUrl: String? = null,
    val imageDrawableResId: Int? = null,
    val linkUrl: String? = null,
    val clickUrl: String? = null
)
