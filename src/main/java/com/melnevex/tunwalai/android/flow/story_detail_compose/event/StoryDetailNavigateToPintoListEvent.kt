/*
 * Holds only a required story id, so data class equality compares that one field.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToPintoListEvent(
    val storyId: String
) : StoryDetailEvent
