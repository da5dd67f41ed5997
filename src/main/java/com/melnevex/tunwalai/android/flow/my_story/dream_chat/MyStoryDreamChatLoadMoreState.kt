package com.melnevex.tunwalai.android.flow.my_story.dream_chat

/**
 * The state of the list footer: ready for the next page, loading it, no further page, or a
 * failed page with its message.
 */
sealed interface MyStoryDreamChatLoadMoreState {
    data object Idle : MyStoryDreamChatLoadMoreState
    data object Loading : MyStoryDreamChatLoadMoreState
    data object End : MyStoryDreamChatLoadMoreState
    data class Error(val message: String) : MyStoryDreamChatLoadMoreState
}
