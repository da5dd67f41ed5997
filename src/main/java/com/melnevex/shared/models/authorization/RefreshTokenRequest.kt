package com.melnevex.shared.models.authorization

import com.google.gson.annotations.SerializedName

/**
 * Renews the session's access token with its refresh token.
 */
data class RefreshTokenRequest(
    @SerializedName("refreshToken")
    val refreshToken: String?,
)
