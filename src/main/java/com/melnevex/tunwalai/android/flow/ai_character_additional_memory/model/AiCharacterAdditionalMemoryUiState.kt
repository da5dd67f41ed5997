/*
 * Closed set of screen states: loading, empty, a list of memory items, or an error message, so a
 * `when` over it needs no else branch.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model

sealed interface AiCharacterAdditionalMemoryUiState {
    data object Loading : AiCharacterAdditionalMemoryUiState
    data object Empty : AiCharacterAdditionalMemoryUiState
    data class Success(val memories: List<AiCharacterAdditionalMemoryItemUiModel>) : AiCharacterAdditionalMemoryUiState
    data class Error(val message: String) : AiCharacterAdditionalMemoryUiState
}
