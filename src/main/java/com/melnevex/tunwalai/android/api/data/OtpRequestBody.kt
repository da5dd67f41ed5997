/*
 * Sends an OTP string with optional AppsFlyer payment data, which may be null.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AppsflyerPaymentRequestModel

data class OtpRequestBody(
    @SerializedName("otp") val otp: String,
    @SerializedName("appsFlyer") val appsflyer: AppsflyerPaymentRequestModel?,
)
