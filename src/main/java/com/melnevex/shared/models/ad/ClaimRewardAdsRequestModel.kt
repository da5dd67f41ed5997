package com.melnevex.shared.models.ad

import com.google.gson.annotations.SerializedName

/**
 * Claims the reward of a rewarded ad watched to the end; the token is the one the ad network
 * gave for that view, so the server can check it.
 */
data class ClaimRewardAdsRequestModel(
    @SerializedName("clientMetadataToken")
    val clientMetadataToken: String
)
