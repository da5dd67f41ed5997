/*
 * Groups rewards as earlier and later lists around one current reward, all read by Gson.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

/**
 * With no defaults, Gson may leave these fields null when keys are absent.
 */
class NavigateReward(
    @SerializedName(value = "previousRewards")
    val previousRewards: List<RewardModel>,

    @SerializedName(value = "currentReward")
    val currentReward: RewardModel,

    @SerializedName(value = "nextRewards")
    val nextRewards: List<RewardModel>
)
