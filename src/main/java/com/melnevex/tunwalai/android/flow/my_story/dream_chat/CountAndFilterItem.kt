/*
 * Builds a lazy-list item lambda that shows the count-and-filter section from the state's selected
 * filter and total character count, plus the filter callback.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun CountAndFilterItem(
    uiState: MyStoryDreamChatUiState,
    onFilterSelected: (MyStoryDreamChatFilter) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatCountAndFilterSection(
        uiState.selectedFilter,
        uiState.totalCharacterCount,
        onFilterSelected,
    )
}
