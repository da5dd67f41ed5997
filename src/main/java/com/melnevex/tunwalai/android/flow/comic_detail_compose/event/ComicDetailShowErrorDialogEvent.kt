/*
 * One-shot error message. ComicDetailRoute leaves it to ComicDetailEventsObserver.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailShowErrorDialogEvent(val message: String) : ComicDetailEvent
