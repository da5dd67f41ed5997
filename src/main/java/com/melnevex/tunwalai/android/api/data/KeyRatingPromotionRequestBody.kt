package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.utils.AppConfig

data class KeyRatingPromotionRequestBody @JvmOverloads constructor(
    @SerializedName("appVersion") val appVersion: String = AppConfig.getInstance().appVersion
)
