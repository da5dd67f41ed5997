/*
 * Gson model of one ad unit response, holding its assets, type, colours, expiry, analytics and
 * link, plus constant strings for unit types, positions and ad networks.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing the fields that Gson fills by reflection.
 */
@Keep
open class ObAdsInfo {
    @SerializedName("assets")
    var assets: List<AssetInfo> = emptyList()

    /**
     * Stays TYPE_NONE when the response omits unitType.
     */
    @SerializedName("unitType")
    var unitType: String? = TYPE_NONE
    @SerializedName("foregroundColor")
    var foregroundColor: String? = null
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
    @SerializedName("isSummited")
    var isSummited: Boolean = false
    @SerializedName("expiresAt")
    var expiresAt: String? = null
    @SerializedName("analytics")
    var analytics: AnalyticInfo? = null
    @SerializedName("linkUrl")
    var linkUrl: String? = null

    companion object {
        val TYPE_MREC = "mRec"
        val TYPE_NONE = "none"

        const val POSITION_LEFT = "Left"
        const val POSITION_RIGHT = "Right"
        const val POSITION_CENTER = "Center"
        const val POSITION_ACTION_IMAGE = "ActionImage"

        val NETWORK_APPODEAL = "Appodeal"
        val NETWORK_ADMOB = "AdMob"
    }
}
