/*
 * Holds a redirect URL and an optional AppsflyerPaymentRequestModel, which Gson writes under the
 * key "appsFlyer".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateOrderRequestBody(
  @SerializedName("redirectUrl") val redirectUrl: String,
  @SerializedName("appsFlyer") val appsflyer: AppsflyerPaymentRequestModel? = null
) : Serializable
