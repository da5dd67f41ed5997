/*
 * Gson model of a key-coin campaign with its title, logo, daily quota cap, condition texts,
 * redemption tiers, and start and end times.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson parses startedAt and endedAt as Date, so the JSON date strings must match the Date format
 * that the Gson instance uses.
 */
data class KeyCoinCampaignResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("logoImageUrl")
    val logoImageUrl: String,
    @SerializedName("maxQuotaPerDay")
    val maxQuotaPerDay: Int,
    @SerializedName("conditions")
    val conditions: List<String>,
    @SerializedName("redemptionTiers")
    val redemptionTiers: List<RedemptionTier>,
    @SerializedName("startedAt")
    val startedAt: Date,
    @SerializedName("endedAt")
    val endedAt: Date,
)
