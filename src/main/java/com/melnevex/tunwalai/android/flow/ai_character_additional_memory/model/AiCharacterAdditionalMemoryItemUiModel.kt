/*
 * One listed memory: a string id paired with its note text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model

data class AiCharacterAdditionalMemoryItemUiModel(
    val id: String,
    val note: String,
)
