/*
 * Immutable value for a tip item: its integer ID, title, image URL and coin amount.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val coinAmount: Int
)
