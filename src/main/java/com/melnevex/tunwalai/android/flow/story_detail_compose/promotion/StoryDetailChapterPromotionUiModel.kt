/*
 * Holds the display data for a chapter promotion; the end time may be absent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

data class StoryDetailChapterPromotionUiModel(
    val type: StoryDetailChapterPromotionType,
    val titleText: String,
    val descriptionText: String,
    val chapterCount: Int,
    val endedAtEpochMillis: Long?,
)
