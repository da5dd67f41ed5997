/*
 * One rating-distribution row: a heart count, its preformatted review-count text and a Float
 * progress value.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

data class EbookDetailRatingDistributionUiModel(
    val heartCount: Int,
    val reviewCountLabel: String,
    val progress: Float,
)
