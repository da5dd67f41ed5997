/*
 * Gson model for a reward token response: success and failure flags, a message, a status code that
 * defaults to -1, and an optional token payload.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class CoreRewardTokenInfo (
    @SerializedName("isSuccess")
    var isSuccess : Boolean = false,
    @SerializedName("isFail")
    var isFail : Boolean = true,
    @SerializedName("message")
    var message : String = "",
    @SerializedName("statusCode")
    var statusCode : Int = -1,
    @SerializedName("data")
    var data : TokenInfo? = null
)
