/*
 * Has the same shape as TipItem, except that a quantity takes the place of the coin amount.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipItemSummary(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val quantity: Int
)
