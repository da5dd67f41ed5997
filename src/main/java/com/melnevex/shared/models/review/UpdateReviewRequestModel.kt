/*
 * Update request that pairs the melnevexId and reviewId strings with a WriteReviewRequestBody.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UpdateReviewRequestModel(
  @SerializedName("melnevexId")
  val melnevexId: String,
  @SerializedName("reviewId")
  val reviewId: String,
  @SerializedName("body")
  val body: WriteReviewRequestBody
)
