/*
 * Holds two nullable banner mascot path strings, which Gson binds to JSON keys of the same names.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

class ThemeHeaderModel(
    @SerializedName("bannerMascotPath")
    val bannerMascotPath: String? = "",
    @SerializedName("bannerMascotDarkPath")
    val bannerMascotDarkPath: String? = ""
)
