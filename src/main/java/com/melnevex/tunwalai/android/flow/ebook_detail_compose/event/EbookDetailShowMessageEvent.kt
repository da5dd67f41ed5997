package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/**
 * A short message the screen shows as a toast.
 */
public data class EbookDetailShowMessageEvent(
    val message: String,
) : EbookDetailEvent
