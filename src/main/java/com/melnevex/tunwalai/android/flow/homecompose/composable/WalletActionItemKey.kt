/*
 * Maps a list index to its item, then to that item's key using the stored function.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

class WalletActionItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key.invoke(item)
    }
}
