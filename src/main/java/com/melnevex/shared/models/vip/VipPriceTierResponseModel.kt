/*
 * Gson fills each field of a VIP price tier from the JSON key of the same name.
 */
package com.melnevex.shared.models.vip

import com.google.gson.annotations.SerializedName

/**
 * Its fields and types match the displayed tier model one for one.
 */
data class VipPriceTierResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("bundledProduct")
    val bundledProduct: String,
    @SerializedName("baht")
    val baht: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String
)
