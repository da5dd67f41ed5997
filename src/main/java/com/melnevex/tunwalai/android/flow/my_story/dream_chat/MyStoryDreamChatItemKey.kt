/*
 * Adapts a per-item key function into an index-based key lookup over a fixed list.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

private class MyStoryDreamChatItemKey(
    private val key: (MyStoryDreamChatItemUiModel) -> Any,
    private val items: List<MyStoryDreamChatItemUiModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
