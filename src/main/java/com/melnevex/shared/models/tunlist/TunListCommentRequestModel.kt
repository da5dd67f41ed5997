/*
 * Gson request body for posting a list comment with a name and message, plus an optional IP and
 * sticker code.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * The properties are private, so Kotlin callers cannot read them, while Gson reaches them by
 * reflection.
 */
data class TunListCommentRequestModel(
    @SerializedName("commentName")
    private val commentName: String,
    @SerializedName("message")
    private val message: String,
    @SerializedName("commentIp")
    private val commentIp: String? = null,
    @SerializedName("stickerCode")
    private val stickerCode: String? = null
)
