/*
 * Immutable display data for one character card; chatCountLabel defaults to an empty string when
 * omitted, and imageUrl may be null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

data class AiCharacterCreatorCharactersItemUiModel(
    val id: String,
    val displayName: String,
    val tagline: String,
    val chatCountLabel: String = "",
    val imageUrl: String?,
    val isOfficial: Boolean,
    val isOriginal: Boolean,
    val isImageAiGenerated: Boolean,
    val isImageBlurred: Boolean,
)
