/*
 * Holds one VIP price tier in the form shown to users.
 */
package com.melnevex.shared.models.vip

data class VipPriceTierDisplayedModel(
    val id: Int,
    val productCode: String,
    val bundledProduct: String,
    val baht: Int,
    val title: String,
    val imageUrl: String
)
