/*
 * Holds the two inputs StoryDetailExclusiveBanner needs: the lead-time flag and text resource.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import androidx.annotation.StringRes

data class StoryDetailExclusiveBannerUiModel(
    val isLeadTime: Boolean,
    @StringRes val textResId: Int,
)
