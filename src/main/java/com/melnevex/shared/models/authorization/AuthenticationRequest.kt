package com.melnevex.shared.models.authorization

import com.google.gson.annotations.SerializedName

/**
 * Signs in with an e-mail address and password.
 */
data class AuthenticationRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)
