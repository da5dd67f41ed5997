/*
 * Carries the display texts, chapter count and optional end time for one chapter promotion.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

data class ComicDetailChapterPromotionUiModel(
    val type: ComicDetailChapterPromotionType,
    val titleText: String,
    val descriptionText: String,
    val chapterCount: Int,
    val endedAtEpochMillis: Long?,
)
