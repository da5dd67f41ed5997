package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to asking for a top-up OTP by SMS: the transaction the OTP is then confirmed for.
 */
data class RequestOtpResultModel(
    @SerializedName("transactionId")
    val transactionId: String? = null
)
