package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/**
 * The body of the error sheet; the screen supplies the generic error title.
 */
public data class EbookDetailShowErrorDialogEvent(
    val message: String,
) : EbookDetailEvent
