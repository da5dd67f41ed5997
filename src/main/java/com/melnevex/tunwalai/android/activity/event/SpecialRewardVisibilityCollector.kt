/*
 * Shows or hides the special-reward section of EventDetailActivity from the mission state. Data
 * reveals the section and fills the progress bar, count text, completion stamp, claim button,
 * labels and reward list according to the mission's claim status. Any other state hides the
 * section. Every emission also updates isLayoutSpecialVisible on the activity, so that flag
 * matches the section's visibility.
 */
package com.melnevex.tunwalai.android.activity.event

import android.view.View
import com.melnevex.shared.models.writer_challenge.MissionClaimedStatus
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialRewardVisibilityCollector (
    private val activity: EventDetailActivity
): FlowCollector<UIState<SpecialMissionModel>> {
    override suspend fun emit(value: UIState<SpecialMissionModel>) {
        when(value) {
            is UIState.Data -> {
                val data = value.data
                activity.isLayoutSpecialVisible = true
                activity.binding.layoutSpecialReward.visible()
                activity.binding.progressSpecialReward.progress = data.currentTask
                activity.binding.progressSpecialReward.max = data.totalTask
                activity.binding.textViewSpecialRewardCount.text =
                    activity.getString(
                        R.string.special_reward_progress,
                        data.currentTask,
                        data.totalTask
                    )
                // Claimed shows the stamp and hides the button. Completed shows the button
                // enabled. InProgress or a null status shows the button but disabled.
                activity.binding.stampSuccess.visibility =
                    if(MissionClaimedStatus.Claimed == data.status) View.VISIBLE
                    else View.GONE
                activity.binding.buttonClaimSpecialReward.visibility =
                    if(MissionClaimedStatus.Claimed != data.status) View.VISIBLE
                    else View.GONE
                activity.binding.buttonClaimSpecialReward.isEnabled = MissionClaimedStatus.Completed == data.status
                // The header, description, mission label and count stay enabled until the reward
                // is claimed.
                activity.binding.labelSpecialRewardHeader.isEnabled =
                    MissionClaimedStatus.Claimed != data.status
                activity.binding.labelSpecialRewardHeaderDescription.isEnabled =
                    MissionClaimedStatus.Claimed != data.status
                activity.binding.labelMissionCount.isEnabled =
                    MissionClaimedStatus.Claimed != data.status
                activity.binding.textViewSpecialRewardCount.isEnabled =
                    MissionClaimedStatus.Claimed != data.status
                // The adapter receives both the reward list and the same claimed flag used above.
                activity.specialRewardItemAdapter.submitList(data.rewardList)
                activity.specialRewardItemAdapter.setClaimed(
                    MissionClaimedStatus.Claimed == data.status
                )
            }
            else -> {
                activity.isLayoutSpecialVisible = false
                activity.binding.layoutSpecialReward.gone()
            }
        }
    }
}
