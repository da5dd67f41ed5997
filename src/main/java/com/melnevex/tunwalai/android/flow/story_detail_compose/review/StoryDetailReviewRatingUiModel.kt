/*
 * Describes one rating entry: an integer rating, a float progress value and display text for its
 * count.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.review

data class StoryDetailReviewRatingUiModel(
    val rating: Int,
    val progress: Float,
    val countText: String,
)
