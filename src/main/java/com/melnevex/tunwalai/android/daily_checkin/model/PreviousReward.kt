/*
 * Like CurrentReward, except claimDate here is a String, not Any.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

data class PreviousReward(
    val amount: Int,
    val claimDate: String,
    val dateDisplay: String,
    val id: Int,
    val imageUrl: String,
    val title: String
)
