/*
 * Special mission progress: claim status, tasks done out of the total, and rewards. The defaults
 * mean in progress with no tasks.
 */
package com.melnevex.tunwalai.android.activity.event

import com.melnevex.shared.models.writer_challenge.MissionClaimedStatus
import com.melnevex.shared.models.writer_challenge.RewardItems

data class SpecialMissionModel(
    val status: MissionClaimedStatus? = MissionClaimedStatus.InProgress,
    val currentTask: Int = 0,
    val totalTask: Int = 0,
    val rewardList: List<RewardItems> = listOf(),
)
