/*
 * Turns a list index into the content type computed from the item at that index.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
