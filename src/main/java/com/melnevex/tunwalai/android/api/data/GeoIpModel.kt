package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

/**
 * The location of an IP address; [countryCode] is its ISO 3166 country code (e.g. "TH").
 */
data class GeoIpModel(
    @SerializedName("country_code")
    val countryCode: String = "",
)
