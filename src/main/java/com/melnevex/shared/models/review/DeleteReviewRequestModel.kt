/*
 * Names the review to delete by reviewId, together with the melnevexId it goes with.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class DeleteReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    @SerializedName("reviewId")
    val reviewId: String
)
