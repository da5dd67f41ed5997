/*
 * Turns a per-item content-type function into an index lookup; indices outside items throw.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

internal class ItemsContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
