/*
 * Holds an integer story id and a title string; both fields decide equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateRelatedEbooksEvent(
    val storyId: Int,
    val title: String,
) : EbookDetailEvent
