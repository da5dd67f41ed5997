package com.melnevex.shared.models.authorization

import com.google.gson.annotations.SerializedName

/**
 * Signs in (or links the account) with a Facebook access token and the Facebook user id.
 */
data class FacebookAuthentocationRequest(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("facebookId")
    val facebookId: String,
)
