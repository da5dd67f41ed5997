/*
 * Event that carries a single character id that cannot be null.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToAiCharacterEvent(val characterId: String) : ComicDetailEvent
