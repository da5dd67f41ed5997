package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class MyStoryDreamChatListItemContent(
    private val items: List<MyStoryDreamChatItemUiModel>,
    private val onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    private val onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Index maps to exactly one element of items, and every row receives the same two click
        // callbacks.
        MyStoryDreamChatListItem(
            items[index],
            onCharacterClick,
            onCharacterOptionClick,
        )
    }
}
