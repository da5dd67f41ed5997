/*
 * Same fields as CurrentReward, with claimDate again left as Any.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

data class NextReward(
    val amount: Int,
    val claimDate: Any,
    val dateDisplay: String,
    val id: Int,
    val imageUrl: String,
    val title: String
)
