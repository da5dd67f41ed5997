/*
 * A StoryDetailEvent that carries the whole text to share as a single string.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailShareEvent(val shareText: String) : StoryDetailEvent
