/*
 * Wraps a single profile id string; equality compares only that id.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateWriterEvent(
    val profileId: String,
) : EbookDetailEvent
