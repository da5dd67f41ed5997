/*
 * Holds one stat entry: a drawable resource id, a value and a label.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import androidx.annotation.DrawableRes

data class StoryDetailStatUiModel(
    @param:DrawableRes val iconResId: Int,
    val value: String,
    val label: String,
)
