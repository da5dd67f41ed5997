/*
 * Pairs ready-made percent text with its description for one review tag.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.review

data class StoryDetailReviewTagUiModel(
    val percentText: String,
    val descriptionText: String,
)
