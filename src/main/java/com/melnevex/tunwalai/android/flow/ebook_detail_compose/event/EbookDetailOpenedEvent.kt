/*
 * Carries the id of the opened ebook as a single-field EbookDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public data class EbookDetailOpenedEvent(
    public val ebookId: String,
) : EbookDetailEvent
