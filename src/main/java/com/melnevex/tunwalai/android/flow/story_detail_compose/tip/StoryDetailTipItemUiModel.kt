/*
 * Display data for one tip gift tile; a non-null imageResId overrides imageUrl.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.annotation.DrawableRes

data class StoryDetailTipItemUiModel(
    val id: String,
    val title: String,
    val imageUrl: String?,
    @DrawableRes val imageResId: Int? = null,
    val quantityText: String,
    val isReceived: Boolean,
)
