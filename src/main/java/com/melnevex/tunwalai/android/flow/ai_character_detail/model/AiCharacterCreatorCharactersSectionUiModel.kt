/*
 * Groups character item models under a title and a view-all label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

data class AiCharacterCreatorCharactersSectionUiModel(
    val title: String,
    val viewAllLabel: String,
    val items: List<AiCharacterCreatorCharactersItemUiModel>,
)
