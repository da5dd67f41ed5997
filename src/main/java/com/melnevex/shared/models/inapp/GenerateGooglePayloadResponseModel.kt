package com.melnevex.shared.models.inapp

import com.google.gson.annotations.SerializedName

/**
 * The developer payload the store made for a Google Play purchase; it is sent back with the
 * purchase when it is claimed.
 */
data class GenerateGooglePayloadResponseModel(
    @SerializedName("value")
    val value: String = ""
)
