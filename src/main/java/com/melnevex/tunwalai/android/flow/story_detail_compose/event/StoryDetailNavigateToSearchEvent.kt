/*
 * Holds one required keyword string as a StoryDetailEvent; nothing here rejects an empty string.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToSearchEvent(
    val keyword: String,
) : StoryDetailEvent
