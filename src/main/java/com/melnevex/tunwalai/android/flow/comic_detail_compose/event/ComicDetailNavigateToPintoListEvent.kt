/*
 * Event that carries only a story id.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToPintoListEvent(val storyId: String) : ComicDetailEvent
