/*
 * A StoryDetailEvent carrying an optional myReview, which may be null; data class equality
 * compares that value.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

import com.melnevex.shared.models.review.ReviewInfoResponseModel

internal data class StoryDetailShowWriteReviewEvent(val myReview: ReviewInfoResponseModel?) : StoryDetailEvent
