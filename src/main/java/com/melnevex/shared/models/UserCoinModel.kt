package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The member's current coin balance and coin transactions.
 */
data class UserCoinModel(
    @SerializedName("currentBalance")
    val currentBalance: Long = 0,
    @SerializedName("transactionHistory")
    val transactionHistory: List<TransactionHistoryModel>? = null
)
