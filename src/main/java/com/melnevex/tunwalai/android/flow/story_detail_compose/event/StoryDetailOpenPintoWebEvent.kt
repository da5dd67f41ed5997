/*
 * A StoryDetailEvent that carries a URL together with the story ID, writer user ID, story type and
 * category ID.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailOpenPintoWebEvent(
    val url: String,
    val storyId: String,
    val writerUserId: String,
    val storyType: String,
    val categoryId: Int,
) : StoryDetailEvent
