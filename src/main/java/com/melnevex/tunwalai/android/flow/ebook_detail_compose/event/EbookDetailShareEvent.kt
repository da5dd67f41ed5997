/*
 * Holds an ebook id and a title; title is private, so only ebookId is readable from outside,
 * though both still feed equals, hashCode and toString.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

public data class EbookDetailShareEvent(
    val ebookId: String,
    private val title: String,
) : EbookDetailEvent
