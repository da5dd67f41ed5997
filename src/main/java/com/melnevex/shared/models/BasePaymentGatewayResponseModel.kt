package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A payment gateway's answer to an order: on success the URL of its payment page, else a message
 * for the user.
 */
data class BasePaymentGatewayResponseModel(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: Data
) : IApiResult<BasePaymentGatewayResponseModel.Data> {

    /**
     * isSuccess may be missing; only an explicit true is a success.
     */
    data class Data(
        @SerializedName("isSuccess")
        val isSuccess: Boolean? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("message")
        val message: String? = null
    )
}
