/*
 * Comic detail event carrying the user's existing review, or null when there is none.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

import com.melnevex.shared.models.review.ReviewInfoResponseModel

data class ComicDetailShowWriteReviewEvent(
    val myReview: ReviewInfoResponseModel?,
) : ComicDetailEvent
