/*
 * Immutable EbookDetailEvent holding one product id; equality compares only that id.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailCheckExistingPurchaseEvent(
    val productId: String,
) : EbookDetailEvent
