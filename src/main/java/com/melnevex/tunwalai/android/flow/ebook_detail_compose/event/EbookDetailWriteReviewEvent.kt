/*
 * A data-free singleton EbookDetailEvent, so its type alone is the message and every use shares
 * one instance.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public object EbookDetailWriteReviewEvent : EbookDetailEvent
