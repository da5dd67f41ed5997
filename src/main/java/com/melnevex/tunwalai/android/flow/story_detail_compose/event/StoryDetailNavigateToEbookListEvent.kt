/*
 * Holds a required story id and a story name that may be null, as a StoryDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToEbookListEvent(
    val storyId: String,
    val storyName: String?,
) : StoryDetailEvent
