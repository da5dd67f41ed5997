package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The store's answer when a Google Play purchase is claimed (the coins or VIP credited to the
 * member).
 */
data class ClaimPurchaseResponse(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
