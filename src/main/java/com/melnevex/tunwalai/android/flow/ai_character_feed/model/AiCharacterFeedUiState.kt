/*
 * The feed screen is either loading, empty, failed with a message, or loaded with a toolbar title
 * and its feed items.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

sealed interface AiCharacterFeedUiState {
    data object Loading : AiCharacterFeedUiState

    data object Empty : AiCharacterFeedUiState

    data class Error(val message: String) : AiCharacterFeedUiState

    data class Success(
        val toolbarTitle: String,
        val items: List<AiCharacterFeedItemUiModel>,
    ) : AiCharacterFeedUiState
}
