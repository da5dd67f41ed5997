/*
 * Bundles a note dialog's editable text and selection, its character cap, and an optional existing
 * note and memory id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model

import androidx.compose.ui.text.input.TextFieldValue

data class AiCharacterAdditionalMemoryAddDialogUiModel(
    val textFieldValue: TextFieldValue,
    val maxCharacterCount: Int,
    val originalNote: String?,
    val memoryId: String?,
)
