package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Something sold for coins in-app (such as a time without ads): its name, picture, price in coins
 * and the product code the purchase names it by.
 */
data class PriceListInfo(
    @SerializedName("productCode")
    val productCode: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("coinCost")
    val coinCost: Long = 0
)
