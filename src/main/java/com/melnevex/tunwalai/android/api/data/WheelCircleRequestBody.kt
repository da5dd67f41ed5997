/*
 * Gson-serialized request body pairing a refCode string with a bonus description, both non-null.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class WheelCircleRequestBody(
    @SerializedName("refCode")
    val refCode: String,

    @SerializedName("bonusDescription")
    val bonusDescription: String
)
