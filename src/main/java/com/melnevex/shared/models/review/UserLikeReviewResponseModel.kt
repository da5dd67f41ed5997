/*
 * Gson response wrapper whose "items" key carries a list of integers.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UserLikeReviewResponseModel(
  @SerializedName("items")
  val items: List<Int> = listOf()
)
