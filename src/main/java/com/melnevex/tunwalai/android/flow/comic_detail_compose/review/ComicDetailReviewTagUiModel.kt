/*
 * Immutable display strings for one review tag: percent and description.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.review

data class ComicDetailReviewTagUiModel(
    val percentText: String,
    val descriptionText: String,
)
