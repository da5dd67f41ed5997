/*
 * Gson-mapped reply giving a count of expiring promotions and an optional date.
 */
package com.melnevex.shared.models.story_promotion

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class ExpiringPromotionCountResponseModel(
    @SerializedName("date")
    val date: OffsetDateTime?,
    @SerializedName("count")
    val count: Int
)
