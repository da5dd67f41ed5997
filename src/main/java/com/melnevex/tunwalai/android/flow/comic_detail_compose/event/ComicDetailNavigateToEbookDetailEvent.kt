/*
 * Event that carries a required ebook id and a cover image URL that may be null.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data class ComicDetailNavigateToEbookDetailEvent(
  val ebookId: String,
  val coverImageUrl: String?,
) : ComicDetailEvent
