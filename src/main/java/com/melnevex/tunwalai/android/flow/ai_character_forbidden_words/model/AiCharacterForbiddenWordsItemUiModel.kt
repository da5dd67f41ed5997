/*
 * One forbidden word in the list, pairing its id with its text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model

data class AiCharacterForbiddenWordsItemUiModel(
    val id: String,
    val word: String,
)
