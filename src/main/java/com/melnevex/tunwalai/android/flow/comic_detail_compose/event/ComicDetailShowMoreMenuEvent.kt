/*
 * Comic detail event carrying read, download and all-chapters flags for a menu.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailShowMoreMenuEvent(
    val hasReadInformation: Boolean,
    val hasDownloadedContent: Boolean,
    val isShowingAllChapters: Boolean,
) : ComicDetailEvent
