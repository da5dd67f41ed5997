/*
 * Gson model for one ad asset: URL, type, position, size and orientation. Every field is optional,
 * and orientation defaults to the portrait constant declared below.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class AssetInfo(
    @SerializedName("url")
    val url : String?  = null,
    @SerializedName("type")
    val type : String?   = null,
    @SerializedName("position")
    val position : String?    = null,
    @SerializedName("size")
    val size : SizeAd?   = null,
    @SerializedName("orientation")
    val orientation : String?   = VIDEO_PORTRIAT
) {
    companion object {
        const val VIDEO_LANDS : String = "landscape"
        const val VIDEO_PORTRIAT : String = "portrait"
    }
}
