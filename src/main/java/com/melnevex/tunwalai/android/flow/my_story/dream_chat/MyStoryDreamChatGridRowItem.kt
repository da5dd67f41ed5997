package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each element of items is one row, so index counts rows rather than single items and must stay
 * below items.size.
 */
private class MyStoryDreamChatGridRowItem(
    private val items: List<List<MyStoryDreamChatItemUiModel>>,
    private val gridColumnCount: Int,
    private val onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    private val onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        MyStoryDreamChatGridRow(
            items[index],
            gridColumnCount,
            onCharacterClick,
            onCharacterOptionClick,
        )
    }
}
