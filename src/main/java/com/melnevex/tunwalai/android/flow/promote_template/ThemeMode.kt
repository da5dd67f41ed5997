package com.melnevex.tunwalai.android.flow.promote_template

import com.google.gson.annotations.SerializedName

/**
 * Whether a template background is light or dark; the text and logo colours follow it.
 */
enum class ThemeMode {
    @SerializedName(value = "Light", alternate = ["light", "LIGHT"])
    Light,

    @SerializedName(value = "Dark", alternate = ["dark", "DARK"])
    Dark,
}
