/*
 * Reward progress attached to an event, with task counts, a claim status and an optional, nullable
 * list of reward items.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

data class EventRewardModel(
    @SerializedName("taskCount")
    val taskCount: Int,
    @SerializedName("taskToCompleted")
    val taskToCompleted: Int,
    @SerializedName("status")
    val status: MissionClaimedStatus,
    @SerializedName("rewardItems")
    val rewardItems: List<RewardItemModel>? = null
)
