/*
 * Payload-free singleton event; data object supplies a readable toString.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data object ComicDetailShowCannotConnectServerEvent : ComicDetailEvent
