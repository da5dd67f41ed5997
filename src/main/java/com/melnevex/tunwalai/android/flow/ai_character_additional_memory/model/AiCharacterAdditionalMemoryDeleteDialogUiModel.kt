/*
 * Pairs a memory's id with its note text, both non-null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model

data class AiCharacterAdditionalMemoryDeleteDialogUiModel(
    val memoryId: String,
    val note: String,
)
