/*
 * Holds one price list entry as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName. Entries arrive in UserPriceListResponse.priceList, and each entry may carry a
 * UserPriceListPopupResponse.
 */
package com.melnevex.shared.models.pricelist

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties become null when their key is absent. Gson leaves absent Int and Boolean
 * keys at 0 and false, so a missing price reads as 0 rather than failing.
 */
data class UserPriceListItemResponse(
    @SerializedName("popup")
    val popup: UserPriceListPopupResponse?,

    @SerializedName("purchaseCode")
    val purchaseCode: String?,

    @SerializedName("price")
    val price: Int,

    @SerializedName("totalCoin")
    val totalCoin: Int,

    @SerializedName("bonus")
    val bonus: Int,

    @SerializedName("vipMultiplier")
    val vipMultiplier: Int,

    @SerializedName("description")
    val description: String?,

    @SerializedName("vipDescription")
    val vipDescription: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("isLifeTimeVip")
    val isLifeTimeVip: Boolean,

    @SerializedName("specialAdditional")
    val specialAdditional: Int,

    @SerializedName("shortCode")
    val shortCode: String?,

    @SerializedName("isPromotion")
    val isPromotion: Boolean,

    @SerializedName("totalCoinExtra")
    val totalCoinExtra: String?,

    @SerializedName("vipExtra")
    val vipExtra: String?,

    @SerializedName("toolTipHead")
    val toolTipHead: List<String>?,

    @SerializedName("toolTipBody")
    val toolTipBody: List<String>?
)
