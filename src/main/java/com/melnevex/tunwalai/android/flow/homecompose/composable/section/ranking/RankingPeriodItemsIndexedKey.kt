/*
 * Returns a null key for every index, after reading the item at that index.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

private object RankingPeriodItemsIndexedKey {
    operator fun invoke(items: List<*>, index: Int): Any? {
        items[index]
        return null
    }
}
