/*
 * Bundles a review body with the melnevexId and storyId it is written under.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class AddReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    @SerializedName("storyId")
    val storyId: String,
    @SerializedName("body")
    val body: WriteReviewRequestBody
)
