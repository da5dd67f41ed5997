/*
 * Groups rating display data: the overall label, tag and distribution lists, and write-review
 * state; isEmpty is passed in separately and is not derived from the lists.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

data class EbookDetailRatingUiModel(
    val ratingLabel: String,
    val tags: List<EbookDetailRatingTagUiModel>,
    val distributions: List<EbookDetailRatingDistributionUiModel>,
    val isEmpty: Boolean,
    val canWriteReview: Boolean,
    val writeReviewLabel: String,
    val reviewCountLabel: String,
)
