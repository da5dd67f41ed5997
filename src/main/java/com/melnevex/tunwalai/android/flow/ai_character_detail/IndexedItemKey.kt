/*
 * Gives a lazy list key for a position by calling the key function with that index and the item at
 * it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

private class IndexedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
