/*
 * One-shot snackbar text. ComicDetailRoute leaves it to ComicDetailEventsObserver.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailShowSnackbarEvent(val message: String) : ComicDetailEvent
