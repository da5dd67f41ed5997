/*
 * A StoryDetailEvent that carries only the chapter count for the chapter filter.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailShowChapterFilterEvent(val chapterCount: Int) : StoryDetailEvent
