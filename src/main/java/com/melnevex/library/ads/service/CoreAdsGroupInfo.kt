package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ad server's answer for an ad group: its units, in the order to try them. */
@Keep
class CoreAdsGroupInfo {
    @SerializedName("data")
    var data: Data? = null

    @Keep
    class Data {
        @SerializedName("items")
        var items: ObAdsGroupInfo? = null
    }
}
