/*
 * Event that carries one keyword string; nothing here rejects an empty keyword.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToSearchEvent(val keyword: String) : ComicDetailEvent
