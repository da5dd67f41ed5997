/*
 * Gson-serialized pair of a device id and a token string, both non-null.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class TokenBody(
    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("token")
    val token: String
)
