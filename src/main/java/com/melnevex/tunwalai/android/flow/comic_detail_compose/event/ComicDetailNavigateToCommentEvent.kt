/*
 * Event that carries a required story id and a writer id that may be null.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToCommentEvent(val storyId: String, val writerId: String?) :
  ComicDetailEvent
