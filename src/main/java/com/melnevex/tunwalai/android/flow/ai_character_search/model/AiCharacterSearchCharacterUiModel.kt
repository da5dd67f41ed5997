/*
 * A flat card model for one search result: text fields that are already formatted for display, an
 * optional image address, and flags for official, original, AI-generated and blurred images.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.model

data class AiCharacterSearchCharacterUiModel(
    val id: String,
    val displayName: String,
    val description: String,
    val imageUrl: String?,
    val creatorLabel: String,
    val chatCountLabel: String,
    val messageCountLabel: String,
    val isOfficial: Boolean,
    val isOriginal: Boolean = false,
    val isImageAiGenerated: Boolean,
    val isImageBlurred: Boolean,
    val tags: List<String>,
)
