package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/**
 * A web address the screen opens with whatever app handles it.
 */
public data class EbookDetailOpenUrlEvent(
    val url: String,
) : EbookDetailEvent
