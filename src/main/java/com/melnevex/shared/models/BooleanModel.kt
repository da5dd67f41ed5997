package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The plain success answer of an action endpoint, with an optional message for the user.
 */
data class BooleanModel(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("userMessage")
    val userMessage: String? = null
)
