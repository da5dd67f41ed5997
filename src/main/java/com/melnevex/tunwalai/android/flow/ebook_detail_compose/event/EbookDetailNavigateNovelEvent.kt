/*
 * Holds a story id and a title, both strings, compared together for equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateNovelEvent(
    val storyId: String,
    val title: String,
) : EbookDetailEvent
