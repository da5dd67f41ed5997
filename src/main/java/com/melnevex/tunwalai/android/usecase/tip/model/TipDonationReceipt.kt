/*
 * Immutable record that ties a chapter ID to a tip item ID and a quantity.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipDonationReceipt(
    val chapterId: String,
    val tipItemId: Int,
    val quantity: Int
)
