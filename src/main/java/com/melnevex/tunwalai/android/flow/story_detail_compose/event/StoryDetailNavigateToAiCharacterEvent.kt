/*
 * Holds one non-null character id as a StoryDetailEvent value object.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToAiCharacterEvent(
    val characterId: String,
) : StoryDetailEvent
