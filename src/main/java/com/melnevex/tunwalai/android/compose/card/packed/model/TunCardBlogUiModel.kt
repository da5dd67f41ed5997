/*
 * Immutable display data for a blog card, with an optional thumbnail given as a URL or a drawable
 * resource.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

import androidx.annotation.DrawableRes

data class TunCardBlogUiModel(
    val title: String,
    val createDateLabel: String,
    val thumbnailImageUrl: String? = null,
    @DrawableRes val thumbnailDrawableResId: Int? = null,
    val linkUrl: String? = null,
)
