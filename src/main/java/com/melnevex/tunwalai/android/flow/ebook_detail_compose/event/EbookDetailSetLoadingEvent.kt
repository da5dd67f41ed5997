/*
 * Wraps one Boolean flag as an EbookDetailEvent, so the same class carries both on and off states.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public data class EbookDetailSetLoadingEvent(
    val isLoading: Boolean,
) : EbookDetailEvent
