/*
 * Models the search result area as exactly one of five cases: idle, loading, a result, an empty
 * result, or an error.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.model

sealed interface AiCharacterSearchUiState {
    data object Idle : AiCharacterSearchUiState
    data object Loading : AiCharacterSearchUiState
    data class Success(
        val result: AiCharacterSearchResultUiModel
    ) : AiCharacterSearchUiState
    class Empty(
        val message: String,
        val highlightedQuery: String?
    ) : AiCharacterSearchUiState
    /**
     * An Error built with only a message counts as retryable.
     */
    data class Error(
        val message: String,
        val canRetry: Boolean = true
    ) : AiCharacterSearchUiState
}
