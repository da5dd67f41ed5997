package com.melnevex.shared.models.authorization

import com.google.gson.annotations.SerializedName

/**
 * Creates an account with an e-mail address, a display name and a password.
 */
data class RegisterAccountRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("password")
    val password: String,
)
