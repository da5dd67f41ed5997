/*
 * State for the add dialog: the current text and cursor, its length cap, and a nullable original
 * word and id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model

import androidx.compose.ui.text.input.TextFieldValue

data class AiCharacterForbiddenWordsAddDialogUiModel(
    val textFieldValue: TextFieldValue,
    val maxCharacterCount: Int,
    val originalWord: String?,
    val wordId: String?,
)
