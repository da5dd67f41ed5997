/*
 * Holds an ebook id plus purchased and owner flags; all three decide equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateReviewsEvent(
    val ebookId: String,
    val isPurchased: Boolean,
    val isOwner: Boolean,
) : EbookDetailEvent
