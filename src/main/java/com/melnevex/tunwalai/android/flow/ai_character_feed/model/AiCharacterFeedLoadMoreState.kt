package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * State of the "load more" footer of the feed's vertical grid: idle, a page being fetched, the last page reached,
 * or a failed page with the message to show above the retry action.
 */
sealed interface AiCharacterFeedLoadMoreState {
    data object Idle : AiCharacterFeedLoadMoreState

    data object Loading : AiCharacterFeedLoadMoreState

    data object End : AiCharacterFeedLoadMoreState

    data class Error(val message: String) : AiCharacterFeedLoadMoreState
}
