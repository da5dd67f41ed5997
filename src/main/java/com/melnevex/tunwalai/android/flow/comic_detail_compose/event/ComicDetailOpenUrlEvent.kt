/*
 * One-shot URL event. ComicDetailRoute leaves it to ComicDetailEventsObserver.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailOpenUrlEvent(val url: String) : ComicDetailEvent
