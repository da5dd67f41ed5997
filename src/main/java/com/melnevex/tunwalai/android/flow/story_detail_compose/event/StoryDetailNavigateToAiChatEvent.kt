/*
 * Holds one non-null character id; it has the same shape as the AI character event and differs
 * only by type.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToAiChatEvent(
    val characterId: String,
) : StoryDetailEvent
