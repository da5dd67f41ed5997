/*
 * Carries a story's edit-detail header fields: cover image, title, credits, category, update date
 * and keywords, plus flags for comic, exclusivity, AI-generated image and ended.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

import com.melnevex.shared.models.enums.ExclusiveType

data class EditComicDetailHeader(
    val storyId: String,
    val imageUrl: String,
    val title: String,
    val writerName: String,
    val illustratorName: String,
    val categoryLabel: String,
    val lastUpdateDate: String,
    val keywords: List<String>,
    val isComic: Boolean,
    val exclusiveType: ExclusiveType,
    val isImageAiGenerated: Boolean,
    val isEnd: Boolean,
)
