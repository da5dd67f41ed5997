package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ad server's answer for a publisher's configuration: the ad group of each placement. */
@Keep
class CoreObCenterConfig {
    @SerializedName("data")
    var data: ListObCenterConfig? = null
}
