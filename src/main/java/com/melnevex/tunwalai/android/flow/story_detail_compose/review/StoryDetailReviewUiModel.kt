/*
 * Holds what the review section shows: rating and count texts, the numeric count, rating rows,
 * tags, and whether writing a review is allowed, with that button's label.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.review

data class StoryDetailReviewUiModel(
    val ratingText: String,
    val reviewCount: Int,
    val reviewCountText: String,
    val ratings: List<StoryDetailReviewRatingUiModel>,
    val tags: List<StoryDetailReviewTagUiModel>,
    val canWriteReview: Boolean,
    val writeReviewText: String,
)
