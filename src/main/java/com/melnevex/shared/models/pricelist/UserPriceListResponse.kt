/*
 * Wraps a campaign's price list entries as Gson reads them; status stays a raw Int and endedAt
 * stays unparsed text.
 */
package com.melnevex.shared.models.pricelist

import com.google.gson.annotations.SerializedName

data class UserPriceListResponse(
    @SerializedName("campaignId")
    val campaignId: Int,

    @SerializedName("status")
    val status: Int,

    @SerializedName("endedAt")
    val endedAt: String?,

    @SerializedName("priceList")
    val priceList: List<UserPriceListItemResponse>
)
