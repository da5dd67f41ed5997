/*
 * Gson request body carrying a video purchase code, with auto purchase off by default.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName

data class PurchaseVideoRequestBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("isAutoPurchase")
    val isAutoPurchase: Boolean = false
)
