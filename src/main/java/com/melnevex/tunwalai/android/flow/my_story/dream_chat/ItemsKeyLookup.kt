/*
 * Maps each list index to the key of the item at that index.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

internal class ItemsKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
