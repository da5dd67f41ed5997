/*
 * Pairs a preformatted percentage label with a tag's description text for display.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

data class EbookDetailRatingTagUiModel(
    val percentLabel: String,
    val description: String,
)
