/*
 * Carries a single ebook id as an EbookDetailEvent, so two instances are equal exactly when their
 * ids match.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public data class EbookDetailShowReportEvent(
    val ebookId: String,
) : EbookDetailEvent
