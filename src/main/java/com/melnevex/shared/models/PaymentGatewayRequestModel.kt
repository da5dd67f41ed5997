package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The order sent to a payment gateway (LINE Pay, AirPay, K PLUS, counter service and the like):
 * the app code, the price, the deep link the gateway returns to and the items bought. Gateways
 * that need more fields extend it.
 */
open class PaymentGatewayRequestModel(
  @SerializedName("appCode") val appCode: String,
  @SerializedName("price") val price: Long?,
  @SerializedName("redirectUrl") val redirectUrl: String,
  @SerializedName("customData") val customData: String?,
  @SerializedName("items") val items: List<PaymentItemRequestModel> = arrayListOf(),
  @SerializedName("appsFlyer") val appsFlyer: AppsflyerPaymentRequestModel? = null
) : Serializable
