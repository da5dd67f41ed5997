/*
 * Groups an ebook's ids, title, cover URL, exclusive type code and AI-cover flag; only categoryId
 * is nullable.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

data class EbookReaderUiModel(
    val ebookId: String,
    val title: String,
    val coverImageUrl: String,
    val writerId: String,
    val categoryId: Int?,
    val storyId: String,
    val exclusiveTypeValue: Int,
    val isAiGeneratedCover: Boolean,
)
