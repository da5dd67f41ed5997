/*
 * Gson pair of an integer id and its integer value, listed in RatingStatsModel.ratings.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class RatingsStatDesc(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: Int
)
