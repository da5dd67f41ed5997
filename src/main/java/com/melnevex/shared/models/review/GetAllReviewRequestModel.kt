/*
 * Asks for a story's reviews in the order named by the sortedBy string.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class GetAllReviewRequestModel(
    val storyId: String,
    @SerializedName("sortedBy")
    val sortedBy: String
)
