/*
 * Describes a creator program's status as parsed from JSON by Gson, with banner images, a period
 * number, start and end times kept as raw strings, and a nested condition object; every field
 * defaults to null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields from being removed or renamed during code shrinking, so Gson's
 * reflection can still match them to the JSON keys.
 */
@Keep
data class CreatorProgramStatusResponse(
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("bannerImageUrl")
    val bannerImageUrl: String? = null,
    @SerializedName("mobileBannerImageUrl")
    val mobileBannerImageUrl: String? = null,
    @SerializedName("period")
    val period: Int? = null,
    @SerializedName("startedAt")
    val startedAt: String? = null,
    @SerializedName("endedAt")
    val endedAt: String? = null,
    @SerializedName("condition")
    val condition: CreatorProgramStatusConditionResponse? = null,
)
