/*
 * Models one tipping user as Gson reads it, with identity and profile display data, a coin amount,
 * optional profile assets and the user's tip items.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the single tipItem and the tipItems list separately from their own keys, so either
 * one, both or neither may be null.
 */
data class TipUserNetworkModel(
    @SerializedName("userKeyId")
    val userKeyId: String? = null,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("coinAmount")
    val coinAmount: Int? = null,
    @SerializedName("profileAssets")
    val profileAssets: TipProfileAssetsNetworkModel? = null,
    @SerializedName("tipItem")
    val tipItem: ChapterTipItemNetworkModel? = null,
    @SerializedName("tipItems")
    val tipItems: List<ChapterTipItemNetworkModel>? = null,
)
