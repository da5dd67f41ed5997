/*
 * Gson model for a creator program's stats summary over one period: character count, paid message
 * and unique paying user totals, total THB earnings, and a nested banner detail. Timestamps stay
 * as raw strings. Each field is nullable and defaults to null, so a missing JSON key reads as
 * null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorProgramStatOverviewResponse(
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("period")
    val period: Int? = null,
    @SerializedName("startedAt")
    val startedAt: String? = null,
    @SerializedName("endedAt")
    val endedAt: String? = null,
    @SerializedName("characterCount")
    val characterCount: Int? = null,
    @SerializedName("totalPaidMessageCount")
    val totalPaidMessageCount: Int? = null,
    @SerializedName("totalUniqPaidUserCount")
    val totalUniqPaidUserCount: Int? = null,
    @SerializedName("totalEarningThb")
    val totalEarningThb: Double? = null,
    @SerializedName("bannerDetail")
    val bannerDetail: CreatorProgramStatBannerDetailResponse? = null,
)
