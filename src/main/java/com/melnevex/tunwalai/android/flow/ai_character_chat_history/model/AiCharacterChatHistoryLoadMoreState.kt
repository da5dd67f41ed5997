package com.melnevex.tunwalai.android.flow.ai_character_chat_history.model

/**
 * State of the "load more" footer of the chat history list: idle, a page being fetched, the last page reached,
 * or a failed page with the message to show above the retry action.
 */
sealed interface AiCharacterChatHistoryLoadMoreState {
    data object Idle : AiCharacterChatHistoryLoadMoreState

    data object Loading : AiCharacterChatHistoryLoadMoreState

    data object End : AiCharacterChatHistoryLoadMoreState

    data class Error(val message: String) : AiCharacterChatHistoryLoadMoreState
}
