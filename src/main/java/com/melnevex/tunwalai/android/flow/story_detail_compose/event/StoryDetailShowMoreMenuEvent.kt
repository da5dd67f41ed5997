/*
 * A StoryDetailEvent that carries three flags: whether read information exists, whether content
 * has been downloaded, and whether all chapters are showing.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailShowMoreMenuEvent(
    val hasReadInformation: Boolean,
    val hasDownloadedContent: Boolean,
    val isShowingAllChapters: Boolean,
) : StoryDetailEvent
