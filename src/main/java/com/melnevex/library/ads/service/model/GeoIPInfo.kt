package com.melnevex.library.ads.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the GeoIP service places the device; only the region name is used. */
@Keep
class GeoIPInfo {
    @SerializedName("region_name")
    var region_name: String? = null
}
