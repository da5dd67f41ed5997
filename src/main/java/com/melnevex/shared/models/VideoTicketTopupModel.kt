/*
 * Describes one video ticket top-up product that Gson reads from the JSON keys amount, price,
 * productName, imageUrl and description, while purchaseStatus has no annotation and starts as
 * UnspecifiedState when built from Kotlin.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.inapp.PurchaseStatus

data class VideoTicketTopupModel(
    @SerializedName("amount") val amount: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("productName") val productName: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("description") val description: String,
    val purchaseStatus: PurchaseStatus = PurchaseStatus.UnspecifiedState
)
