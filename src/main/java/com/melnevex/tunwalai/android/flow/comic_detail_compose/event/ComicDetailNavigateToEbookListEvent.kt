/*
 * Event that carries a required story id and a story name that may be null.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToEbookListEvent(val storyId: String, val storyName: String?) :
  ComicDetailEvent
