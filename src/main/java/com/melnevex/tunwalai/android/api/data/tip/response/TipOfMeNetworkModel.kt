/*
 * Summarises the current user's tipping: who they are, their coin amount, their profile assets and
 * the items they tipped.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

/**
 * A missing tipItems key leaves the list null rather than empty.
 */
data class TipOfMeNetworkModel(
    @SerializedName("userKeyId") val userKeyId: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("coinAmount") val coinAmount: Int? = null,
    @SerializedName("profileAssets") val profileAssets: TipProfileAssetsNetworkModel? = null,
    @SerializedName("tipItems") val tipItems: List<ChapterTipItemNetworkModel>? = null,
)
