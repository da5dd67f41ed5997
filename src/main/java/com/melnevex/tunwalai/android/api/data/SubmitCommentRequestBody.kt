package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

/**
 * Sent as one JSON object with both name and message, neither nullable.
 */
data class SubmitCommentRequestBody(
    @SerializedName("name") val name: String,
    @SerializedName("message") val message: String,
)
