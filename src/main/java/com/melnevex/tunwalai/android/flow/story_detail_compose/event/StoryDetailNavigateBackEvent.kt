/*
 * Holds a story id and an integer category id, both non-null, as a StoryDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateBackEvent(
    val storyId: String,
    val categoryId: Int,
) : StoryDetailEvent
