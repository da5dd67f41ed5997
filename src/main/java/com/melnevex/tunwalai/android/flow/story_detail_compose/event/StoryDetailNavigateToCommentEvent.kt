/*
 * Holds a required story id and a writer id that may be null.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToCommentEvent(
    val storyId: String,
    val writerId: String?,
) : StoryDetailEvent
