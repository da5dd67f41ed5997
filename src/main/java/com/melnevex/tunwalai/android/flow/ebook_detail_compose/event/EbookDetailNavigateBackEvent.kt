/*
 * Holds an ebook id string and an integer category id; both decide equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateBackEvent(
    val ebookId: String,
    val categoryId: Int,
) : EbookDetailEvent
