package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The ebook API's answer with how ebook price tiers convert to coins; data may be missing.
 */
data class CoreTierCoinRate(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: TierCoinRateInfo? = null
) : IApiResult<TierCoinRateInfo?>
