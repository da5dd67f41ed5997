/*
 * Immutable display values for one rating: its number, progress and count text.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.review

data class ComicDetailReviewRatingUiModel(
    val rating: Int,
    val progress: Float,
    val countText: String,
)
