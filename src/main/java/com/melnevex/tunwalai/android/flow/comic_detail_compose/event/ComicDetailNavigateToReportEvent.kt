/*
 * Event that carries only the story id being reported.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToReportEvent(val storyId: String) : ComicDetailEvent
