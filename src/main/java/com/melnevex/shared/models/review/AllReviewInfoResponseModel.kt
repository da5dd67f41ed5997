/*
 * Wraps a list of reviews with a total count, read from JSON by key name.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class AllReviewInfoResponseModel(
    @SerializedName("reviews")
    val reviews: List<ReviewInfoResponseModel>,
    @SerializedName("total")
    val total: Int = 0
)
