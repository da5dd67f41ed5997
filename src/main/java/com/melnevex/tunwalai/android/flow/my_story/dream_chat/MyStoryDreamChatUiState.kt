/*
 * Holds the dream chat character list state, including the active filter and loading, error and
 * pagination status.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

/**
 * The defaults give an empty, not-yet-loaded state with the All filter.
 */
data class MyStoryDreamChatUiState(
    val characters: List<MyStoryDreamChatItemUiModel> = emptyList(),
    val totalCharacterCount: Int = 0,
    val selectedFilter: MyStoryDreamChatFilter = MyStoryDreamChatFilter.All,
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val error: Throwable? = null,
    val loadMoreState: MyStoryDreamChatLoadMoreState = MyStoryDreamChatLoadMoreState.Idle,
)
