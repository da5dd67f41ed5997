package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

/**
 * configuration center class
 */
data class ObCenterConfig(
        @SerializedName("id") val id: Int,
        @SerializedName("enabled") val enabled: Boolean,
        @SerializedName("placement") val placement: String,
        @SerializedName("name") val name: String?,
        @SerializedName("type") val type: String?
)
