package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/**
 * Asks the user to confirm buying the ebook with this title.
 */
public data class EbookDetailConfirmPurchaseEvent(
    val title: String,
) : EbookDetailEvent
