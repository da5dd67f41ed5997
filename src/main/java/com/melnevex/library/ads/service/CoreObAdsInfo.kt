package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ad server's answer for one ad unit: the ad to show. */
@Keep
class CoreObAdsInfo {
    @SerializedName("data")
    var data: ObAdsInfo? = null
}
