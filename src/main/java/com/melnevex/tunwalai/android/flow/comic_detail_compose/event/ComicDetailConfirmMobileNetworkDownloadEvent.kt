/*
 * Event that carries a chapter id, which may be null, so handlers must accept a missing chapter.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailConfirmMobileNetworkDownloadEvent(val chapterId: String?) : ComicDetailEvent
