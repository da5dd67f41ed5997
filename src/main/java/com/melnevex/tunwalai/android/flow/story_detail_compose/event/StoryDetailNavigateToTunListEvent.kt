/*
 * A StoryDetailEvent that carries only the story ID for the TunList navigation.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToTunListEvent(val storyId: String) : StoryDetailEvent
