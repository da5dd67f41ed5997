/*
 * Keeps the latest tip list in an atomic reference, which each replace swaps as a whole list.
 */
package com.melnevex.tunwalai.android.data.repository.tip

import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import java.util.concurrent.atomic.AtomicReference

class InMemoryTipItemCache : TipItemCache {
    private val items = AtomicReference<List<TipItem>>(emptyList())

    override fun get(): List<TipItem> = items.get()

    override fun replace(items: List<TipItem>) {
        // Empty input keeps the previous items; other input is copied before it is stored.
        if (items.isNotEmpty()) {
            this.items.set(items.toList())
        }
    }
}
