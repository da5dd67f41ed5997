/*
 * Turns a per-item content-type function into an index-based lookup over a fixed item list.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

private class MyStoryDreamChatItemContentType(
    private val contentType: (MyStoryDreamChatItemUiModel) -> Any?,
    private val items: List<MyStoryDreamChatItemUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
