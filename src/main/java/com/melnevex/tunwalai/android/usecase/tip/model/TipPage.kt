/*
 * Generic page of T items; totalItems is stored apart from the list and nothing here checks it
 * against items.size.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipPage<T>(
    val items: List<T>,
    val totalItems: Int
)
