/*
 * Builds lazy-list item content that renders one item per index and passes both click callbacks
 * through unchanged.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * An index outside items throws, so the list's item count must match items.size.
 */
internal fun MyStoryDreamChatListItemContent(
    items: List<MyStoryDreamChatItemUiModel>,
    onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    MyStoryDreamChatListItem(
        items[index],
        onCharacterClick,
        onCharacterOptionClick,
    )
}
