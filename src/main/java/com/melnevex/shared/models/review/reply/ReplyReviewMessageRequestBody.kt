package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

/**
 * The text of a reply to a review, sent when adding or editing the reply.
 */
data class ReplyReviewMessageRequestBody(
    @SerializedName("message")
    val message: String,
)
