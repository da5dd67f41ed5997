/*
 * Groups the current reward with the lists of upcoming and earlier rewards.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

data class Rewards(
    val currentReward: CurrentReward,
    val nextRewards: List<NextReward>,
    val previousRewards: List<PreviousReward>
)
