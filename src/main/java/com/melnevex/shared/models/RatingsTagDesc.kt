/*
 * Gson triple of tag id, title and integer value, listed in RatingStatsModel.tags.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class RatingsTagDesc(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: Int
)
