package com.melnevex.shared.models.v2.chapter

import com.google.gson.annotations.SerializedName

/**
 * Body of the auto purchase toggle of a story: whether the next chapters are bought by
 * themselves, and whether keys and coins may be spent on them.
 */
data class ReqAutoPurchaseToggle(
    @SerializedName("isAutoPurchase")
    val isAutoPurchase: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean
)
