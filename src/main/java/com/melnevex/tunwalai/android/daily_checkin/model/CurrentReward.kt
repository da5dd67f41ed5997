/*
 * Holds one reward; claimDate is typed Any, so its shape is unchecked.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

data class CurrentReward(
    val amount: Int,
    val claimDate: Any,
    val dateDisplay: String,
    val id: Int,
    val imageUrl: String,
    val title: String
)
