/*
 * Identifies the word the delete dialog targets, by its id and text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model

data class AiCharacterForbiddenWordsDeleteDialogUiModel(
    val wordId: String,
    val word: String,
)
