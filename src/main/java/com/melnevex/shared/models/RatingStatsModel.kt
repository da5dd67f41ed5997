/*
 * Gson model of rating statistics, whose ratingDisplayed rescales the rating's fractional part for
 * display.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import kotlin.math.floor

data class RatingStatsModel(
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("ratings")
    val ratings: List<RatingsStatDesc>,
    @SerializedName("tags")
    val tags: List<RatingsTagDesc>
) {
    val ratingDisplayed: Float
        get() {
            val intPart = floor(rating)
            val floatPart = rating - intPart
            // The fraction is squeezed into 0.2–0.8: 4.0 shows 4.2, 3.5 stays 3.5, and 4.9 shows
            // about 4.74.
            return intPart + (0.2f + floatPart * 0.6f)
        }
}
