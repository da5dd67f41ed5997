/*
 * Payload-free singleton; as a plain object it keeps the default toString.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

object ComicDetailShowCancelOfflineDownloadEvent : ComicDetailEvent
