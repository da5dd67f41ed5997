package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The list of things sold for coins in-app.
 */
data class ItemPriceListInfo(
    @SerializedName("items")
    val items: List<PriceListInfo> = emptyList()
)
