/*
 * Event that carries a story id and an integer category id, and both are required.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateBackEvent(val storyId: String,val categoryId: Int) : ComicDetailEvent
