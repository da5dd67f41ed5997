/*
 * Gson-mapped token and its expiry string, each defaulting to empty when absent.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class TokenInfo(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("expireAt")
    var expireAt: String = ""
)
