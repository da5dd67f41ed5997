/*
 * Holds one tip tile's data; when imageResId is set, it is shown instead of imageUrl.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

data class ComicDetailTipItemUiModel(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val imageResId: Int? = null,
    val quantityText: String,
    val isReceived: Boolean,
)
