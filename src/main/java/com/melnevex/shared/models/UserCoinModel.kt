package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The member's current coin balance.
 */
data class UserCoinModel(
    @SerializedName("currentBalance")
    val currentBalance: Long = 0
)
