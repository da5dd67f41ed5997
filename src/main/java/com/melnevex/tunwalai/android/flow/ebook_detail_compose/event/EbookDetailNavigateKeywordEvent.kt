/*
 * Wraps one keyword string; two events are equal when their keywords match.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateKeywordEvent(
    val keyword: String,
) : EbookDetailEvent
