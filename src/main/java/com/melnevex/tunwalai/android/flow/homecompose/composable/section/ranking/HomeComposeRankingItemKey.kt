/*
 * Gives each index a key computed from that index and the item stored there.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

private class HomeComposeRankingItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
