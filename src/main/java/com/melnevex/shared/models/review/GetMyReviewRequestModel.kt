/*
 * Looks up one review for an ebook using the melnevexNumericId and ebookId keys.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class GetMyReviewRequestModel(
    @SerializedName("melnevexNumericId")
    val melnevexNumericId: String,
    @SerializedName("ebookId")
    val ebookId: String
)
