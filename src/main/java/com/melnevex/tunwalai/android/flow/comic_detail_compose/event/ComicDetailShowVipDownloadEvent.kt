/*
 * Payload-free singleton comic detail event, declared as a plain object rather than a data object.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

object ComicDetailShowVipDownloadEvent : ComicDetailEvent
