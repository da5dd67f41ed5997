/*
 * Holds one page of review replies, read by Gson from the JSON keys totalItems, totalPages and
 * items, which carries the reply models for that page.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

data class PagedReviewRepliedModel(
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("items")
    val items: List<ReplyReviewResponseModel>,
)
