/*
 * Marker interface with no members; every event class in this package implements it, so all of
 * them can be handled as one type.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

interface ComicDetailEvent
