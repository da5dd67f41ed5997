/*
 * One tag reduced to id, name and value, without icon or selection state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AiCharacterTagUiModel(
    val id: String,
    val name: String,
    val value: String,
)
