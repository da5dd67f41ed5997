/*
 * One-off event that asks the story detail screen to open this url.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailOpenUrlEvent(val url: String) : StoryDetailEvent
