/*
 * Holds a required ebook id and a cover image URL string that may be null.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToEbookDetailEvent(
    val ebookId: String,
    val coverImageUrl: String?,
) : StoryDetailEvent
