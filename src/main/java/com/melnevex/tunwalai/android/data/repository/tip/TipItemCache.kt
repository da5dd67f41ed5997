/*
 * Declares a holder of tip items that can be read and replaced.
 */
package com.melnevex.tunwalai.android.data.repository.tip

import com.melnevex.tunwalai.android.usecase.tip.model.TipItem

interface TipItemCache {
    fun get(): List<TipItem>
    fun replace(items: List<TipItem>)
}
