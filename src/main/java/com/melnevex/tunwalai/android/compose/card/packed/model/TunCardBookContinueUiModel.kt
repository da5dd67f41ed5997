/*
 * Display data for a continue-reading book card: cover, title and both labels are required, while
 * the rest default to null, false or Novel.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * The cover model and coverImageUrl are separate fields, and nothing here keeps them in step.
 */
data class TunCardBookContinueUiModel(
    val cover: TunCardCoverUiModel,
    val title: String,
    val lastReadChapterLabel: String,
    val readProgressLabel: String,
    val storyId: String? = null,
    val chapterId: String? = null,
    val storyType: TunCardBookContinueStoryType = TunCardBookContinueStoryType.Novel,
    val writerId: String? = null,
    val categoryId: Int? = null,
    val coverImageUrl: String? = null,
    val isImageAiGenerated: Boolean = false,
)
