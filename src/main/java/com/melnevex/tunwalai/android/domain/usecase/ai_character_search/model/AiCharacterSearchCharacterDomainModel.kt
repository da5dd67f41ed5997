/*
 * Holds one character found by a search: its display text, creator name, chat and message counts,
 * image and origin flags, and tags. Its imageUrl may be null.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model

data class AiCharacterSearchCharacterDomainModel(
    val id: String,
    val displayName: String,
    val description: String,
    val imageUrl: String?,
    val creatorName: String,
    val chatCount: Long,
    val messageCount: Long,
    val isOfficial: Boolean,
    val isOriginal: Boolean,
    val isImageAiGenerated: Boolean,
    val isImageBlurred: Boolean,
    val tags: List<String>,
)
