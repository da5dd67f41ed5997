/*
 * Screen states for the forbidden-words list: loading, empty, a list of words, or an error
 * carrying a message string.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model

sealed interface AiCharacterForbiddenWordsUiState {
    object Loading : AiCharacterForbiddenWordsUiState
    object Empty : AiCharacterForbiddenWordsUiState
    data class Success(
        val words: List<AiCharacterForbiddenWordsItemUiModel>,
    ) : AiCharacterForbiddenWordsUiState
    data class Error(
        val message: String,
    ) : AiCharacterForbiddenWordsUiState
}
