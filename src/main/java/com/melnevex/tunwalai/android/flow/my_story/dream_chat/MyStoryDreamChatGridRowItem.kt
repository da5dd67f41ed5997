/*
 * Adapts a list of pre-split rows into lazy-list item content, with one grid row per index.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each call passes items[index] as a whole row, so an index past the last row throws.
 */
internal fun MyStoryDreamChatGridRowItem(
    items: List<List<MyStoryDreamChatItemUiModel>>,
    gridColumnCount: Int,
    onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    MyStoryDreamChatGridRow(
        items[index],
        gridColumnCount,
        onCharacterClick,
        onCharacterOptionClick,
    )
}
