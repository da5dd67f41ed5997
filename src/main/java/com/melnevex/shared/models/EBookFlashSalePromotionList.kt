package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A page of ebooks on flash sale.
 */
data class EBookFlashSalePromotionList(
    @SerializedName("items")
    val items: List<EBookFlashSalePromotionInfo> = emptyList()
)
