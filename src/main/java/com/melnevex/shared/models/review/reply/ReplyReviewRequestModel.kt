/*
 * Carries a single review id, serialized by Gson under the key reviewId.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

data class ReplyReviewRequestModel(
    @SerializedName("reviewId")
    val reviewId: String,
)
