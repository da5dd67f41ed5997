/*
 * Holds the optional frame and badge image URLs used by both tip user models.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class TipProfileAssetsNetworkModel(
    @SerializedName("profileFrameUrl") val profileFrameUrl: String? = null,
    @SerializedName("profileBadgeUrl") val profileBadgeUrl: String? = null,
)
