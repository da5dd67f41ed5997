package com.melnevex.shared.models.v2.chapter

import com.google.gson.annotations.SerializedName

/**
 * Buys a chapter with the chosen purchase option (code); isAutoPurchase also turns on buying the
 * next chapters of the story automatically.
 */
data class ReqPurchaseChapter(
    @SerializedName("code")
    val code: String,
    @SerializedName("isAutoPurchase")
    val isAutoPurchase: Boolean = false,
)
