/*
 * Immutable bundle of display strings, a product id and a lifetime-VIP flag for one coin offer.
 */
package com.melnevex.shared.models

data class AddCoinModel(
    val price: String,
    val coin: String,
    val description: String,
    val vipDescription: String,
    val imageUrl: String,
    val productId: String,
    val isLifeTimeVip: Boolean,
)
