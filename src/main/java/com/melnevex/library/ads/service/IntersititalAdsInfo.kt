package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A full-screen (interstitial or rewarded) ad: an ad with its layout options. */
@Keep
class IntersititalAdsInfo : ObAdsInfo() {
    @SerializedName("optionals")
    var optionals: OptionalsInfo? = null
}
