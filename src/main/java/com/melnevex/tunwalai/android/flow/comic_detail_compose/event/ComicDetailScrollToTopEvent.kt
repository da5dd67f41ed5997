/*
 * Payload-free singleton event; data object gives it a readable toString.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data object ComicDetailScrollToTopEvent : ComicDetailEvent
