/*
 * Holds a Long ebook id and a cover image URL; both are compared for equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateToEbookEvent(
    val ebookId: Long,
    val coverImageUrl: String,
) : EbookDetailEvent
