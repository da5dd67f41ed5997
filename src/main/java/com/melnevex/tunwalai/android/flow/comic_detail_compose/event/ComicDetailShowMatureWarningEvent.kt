package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

/**
 * Payload-free singleton event; data object supplies a readable toString.
 */
data object ComicDetailShowMatureWarningEvent : ComicDetailEvent
