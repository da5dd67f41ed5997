/*
 * Carries an app code, optional amount, redirect URL, custom data and item list; only the
 * appsflyer field is renamed for Gson, to "appsFlyer".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreditCardRequestModel(
  val appCode: String,
  val amount: Long? = null,
  val redirectUrl: String,
  val customData: String,
  val items: List<PaymentItemRequestModel> = arrayListOf(),
  @SerializedName("appsFlyer") val appsflyer: AppsflyerPaymentRequestModel? = null
) : Serializable
