/*
 * Holds one required story id as a StoryDetailEvent value object.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToReportEvent(
    val storyId: String,
) : StoryDetailEvent
