/*
 * Builds a lazy-list item lambda whose empty state depends on the selected filter.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun EmptyStateItem(
    uiState: MyStoryDreamChatUiState,
    onCreateDreamChatClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    if (uiState.selectedFilter == MyStoryDreamChatFilter.All) {
        // Only the All filter offers the create action; any other filter shows the filtered empty
        // state.
        MyStoryDreamChatEmptyState(onCreateDreamChatClick)
    } else {
        MyStoryDreamChatFilteredEmptyState()
    }
}
