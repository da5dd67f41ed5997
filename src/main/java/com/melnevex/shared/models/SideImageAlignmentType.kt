/*
 * Gives each alignment a numeric code and an Android Gravity constant; Gson reads and writes it as
 * the string "0", "1" or "2".
 */
package com.melnevex.shared.models

import android.view.Gravity
import com.google.gson.annotations.SerializedName

enum class SideImageAlignmentType(val value: Int, val gravity: Int) {
    @SerializedName("0")
    LEFT(value = 0, gravity = Gravity.LEFT),

    @SerializedName("1")
    CENTER(value = 1, gravity = Gravity.CENTER),

    @SerializedName("2")
    RIGHT(value = 2, gravity = Gravity.RIGHT)
}
