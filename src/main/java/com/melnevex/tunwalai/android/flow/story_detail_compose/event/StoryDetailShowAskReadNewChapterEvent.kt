/*
 * A StoryDetailEvent that carries the story and chapter titles along with a bookmark, and the
 * bookmark may be null.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

import com.melnevex.shared.models.novel.StoryBookmarkModel

data class StoryDetailShowAskReadNewChapterEvent(
    val storyTitle: String,
    val chapterTitle: String,
    val storyBookmark: StoryBookmarkModel?,
) : StoryDetailEvent
