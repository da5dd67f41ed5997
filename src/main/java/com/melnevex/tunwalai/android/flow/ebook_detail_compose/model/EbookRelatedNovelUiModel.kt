/*
 * Display data for one related novel; storyId, title and coverImageUrl are required, and every
 * other field has a default.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import androidx.annotation.DrawableRes

data class EbookRelatedNovelUiModel(
    val storyId: String,
    val title: String,
    val coverImageUrl: String,
    val writerName: String = "-",
    val isImageAiGenerated: Boolean = false,
    val statusBadgeText: String? = null,
    @DrawableRes val topRightBadgeDrawableResId: Int? = null,
)
