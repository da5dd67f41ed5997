package com.melnevex.tunwalai.android.flow.ai_character_search.model

/**
 * State of the "load more" footer of the search result list: idle, a page being fetched, the last page reached,
 * or a failed page with the message to show above the retry action.
 */
sealed interface AiCharacterSearchLoadMoreState {
    data object Idle : AiCharacterSearchLoadMoreState

    data object Loading : AiCharacterSearchLoadMoreState

    data object End : AiCharacterSearchLoadMoreState

    data class Error(val message: String) : AiCharacterSearchLoadMoreState
}
