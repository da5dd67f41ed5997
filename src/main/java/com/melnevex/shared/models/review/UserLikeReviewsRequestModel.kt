/*
 * storyId has no @SerializedName, so Gson serializes it under its own field name.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UserLikeReviewsRequestModel(
  @SerializedName("melnevexId")
  val melnevexId: String,
  val storyId: String
)
