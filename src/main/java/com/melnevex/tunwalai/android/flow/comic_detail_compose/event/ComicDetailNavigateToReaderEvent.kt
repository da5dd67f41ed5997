/*
 * Event that carries the whole story detail model rather than an id, a chapter id that may be
 * null, and two flags: one asks for the comments and one asks for all content.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

import com.melnevex.shared.models.StoryDetailModel

data class ComicDetailNavigateToReaderEvent(
  val storyDetail: StoryDetailModel,
  val chapterId: String?,
  val shouldNavigateToComment: Boolean,
  val showAllContent: Boolean,
) : ComicDetailEvent
