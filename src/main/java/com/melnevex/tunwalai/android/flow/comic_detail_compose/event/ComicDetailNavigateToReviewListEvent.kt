/*
 * Event that carries a story id plus two flags, one for purchase status and one for story-owner
 * status.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToReviewListEvent(
  val storyId: String,
  val isPurchased: Boolean,
  val isStoryOwner: Boolean,
) : ComicDetailEvent
