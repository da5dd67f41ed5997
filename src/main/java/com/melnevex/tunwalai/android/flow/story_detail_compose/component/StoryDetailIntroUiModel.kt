/*
 * Holds the intro segments that StoryDetailIntroSection renders and keys its expansion state on.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel

data class StoryDetailIntroUiModel(
    val segments: List<DetailIntroductionSegmentUiModel>,
)
