/*
 * Holds one stat row's icon drawable, value text and label text.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.annotation.DrawableRes

data class ComicDetailStatUiModel(
    @DrawableRes val iconResId: Int,
    val value: String,
    val label: String,
)
