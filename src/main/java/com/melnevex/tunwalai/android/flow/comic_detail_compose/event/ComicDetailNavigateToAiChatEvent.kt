/*
 * Event with a single field; as data classes, two instances with the same character id are equal.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToAiChatEvent(val characterId: String) : ComicDetailEvent
