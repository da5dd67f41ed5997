/*
 * Pairs a melnevexId with the reviewId of the review being liked.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class LikeReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    @SerializedName("reviewId")
    val reviewId: String
)
