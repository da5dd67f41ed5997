/*
 * Holds the sender profile nested in a tip note, with its frame and badge assets; any missing key
 * leaves that field null.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class TipNoteUserNetworkModel(
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("profileAssets") val profileAssets: TipProfileAssetsNetworkModel? = null,
)
