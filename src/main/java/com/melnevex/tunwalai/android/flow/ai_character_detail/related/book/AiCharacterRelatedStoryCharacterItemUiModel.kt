/*
 * Display data for one related-story character; imageUrl may be null, and the three badge flags
 * default to false.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

data class AiCharacterRelatedStoryCharacterItemUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isImageBlurred: Boolean,
    val isOfficial: Boolean = false,
    val isOriginal: Boolean = false,
    val isImageAiGenerated: Boolean = false,
)
