/*
 * Holds an optional popup's image link and click target, as Gson reads them from JSON.
 */
package com.melnevex.shared.models.pricelist

import com.google.gson.annotations.SerializedName

data class UserPriceListPopupResponse(
    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("clickUrl")
    val clickUrl: String?
)
