/*
 * Gson fills one purchase-history row. Every field is nullable, and purchasedAt stays a raw
 * string.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson uses it, and any
 * missing key stays null.
 */
data class DreamChatPurchaseHistoryItemModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("creatorName") val creatorName: String? = null,
    @SerializedName("purchasedAt") val purchasedAt: String? = null,
    @SerializedName("characterId") val characterId: String? = null
)
