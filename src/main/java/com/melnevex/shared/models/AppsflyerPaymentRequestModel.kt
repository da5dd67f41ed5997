package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The device identifiers sent with a payment order so the purchase is attributed in AppsFlyer.
 */
data class AppsflyerPaymentRequestModel(
  @SerializedName("appsFlyerId") val appsFlyerId: String,
  @SerializedName("advertisingId") val advertisingId: String?,
  @SerializedName("ipAddress") val ipAddress: String?
) : Serializable
