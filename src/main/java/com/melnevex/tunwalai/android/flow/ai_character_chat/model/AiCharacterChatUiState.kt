/*
 * Models the chat screen as exactly one of four states: loading, empty, loaded with messages, or
 * failed with text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

internal sealed interface AiCharacterChatUiState {

    object Loading : AiCharacterChatUiState

    object Empty : AiCharacterChatUiState

    /**
     * Optional fields default to an idle, unlocked, not-ended chat, so callers may pass only
     * header, background and messages.
     */
    data class Success(
        val header: AiCharacterChatHeaderUiModel,
        val background: AiCharacterChatBackgroundUiModel,
        val messages: List<AiCharacterChatMessageUiModel>,
        val loadState: AiCharacterChatMessageLoadState = AiCharacterChatMessageLoadState.Idle,
        val hasReachedEnd: Boolean = false,
        val isLocked: Boolean = false,
    ) : AiCharacterChatUiState

    data class Error(val message: String) : AiCharacterChatUiState
}
