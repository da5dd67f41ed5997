package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The coin packages sold through Google Play; their product names are the Play product ids.
 */
data class CoreGoolePriceModel(
    override val apiVersion: String,
    override val data: Data
) : IApiResult<CoreGoolePriceModel.Data> {

    data class Data(
        @SerializedName("list")
        val list: List<GooglePriceModel> = emptyList()
    )
}
