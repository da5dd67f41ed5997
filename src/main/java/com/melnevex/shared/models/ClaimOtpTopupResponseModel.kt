package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to claiming an SMS-OTP top-up: whether the OTP was accepted, and otherwise the
 * message shown under the OTP field.
 */
data class ClaimOtpTopupResponseModel(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
