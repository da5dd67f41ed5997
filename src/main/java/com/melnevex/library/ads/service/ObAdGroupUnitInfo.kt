package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One ad unit of an ad group: the unit id to request from the network named by name (see the
 * ObAdsGroupInfo.NETWORK_ names), and the tracking URLs of the unit.
 */
@Keep
class ObAdGroupUnitInfo {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("analytics")
    var analytics: AnalyticInfo? = null
}
