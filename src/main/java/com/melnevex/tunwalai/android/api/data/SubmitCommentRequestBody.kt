package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

/**
 * Sent as one JSON object with both name and message, neither nullable; a null stickerCode is left out.
 */
data class SubmitCommentRequestBody(
    @SerializedName("name") val name: String,
    @SerializedName("message") val message: String,
    @SerializedName("stickerCode") val stickerCode: String? = null,
)
