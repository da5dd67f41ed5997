/*
 * Maps a list index to its item, then to that item's content type using the stored function.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

class WalletActionItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType.invoke(item)
    }
}
