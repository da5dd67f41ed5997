/*
 * Turns a list index into the key computed from the item at that index.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
