package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/**
 * The ebook with this title now belongs to the user; the screen shows the completion dialog.
 */
public data class EbookDetailPurchaseCompletedEvent(
    val title: String,
) : EbookDetailEvent
