/*
 * Immutable review summary for display, combining overall rating and count texts, per-rating rows,
 * tags, and write-review availability and label.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.review

data class ComicDetailReviewUiModel(
    val ratingText: String,
    val reviewCount: Int,
    val reviewCountText: String,
    val ratings: List<ComicDetailReviewRatingUiModel>,
    val tags: List<ComicDetailReviewTagUiModel>,
    val canWriteReview: Boolean,
    val writeReviewText: String,
)
