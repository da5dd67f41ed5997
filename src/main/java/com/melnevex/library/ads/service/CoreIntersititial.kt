package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ad server's answer for a full-screen ad unit. */
@Keep
class CoreIntersititial {
    @SerializedName("data")
    var data: IntersititalAdsInfo? = null
}
