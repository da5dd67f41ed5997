/*
 * Describes one chapter with its coin amount, content type, parent story, comic flag and tip item
 * summaries.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipTopChapter(
  val id: String,
  val title: String,
  val coinAmount: Int,
  val contentType: String,
  val storyId: String,
  val storyTitle: String,
  val isComic: Boolean,
  val tipItems: List<TipItemSummary>,
)
