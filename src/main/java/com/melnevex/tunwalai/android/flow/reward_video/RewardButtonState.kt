/*
 * The states the reward button can be in; the view model starts it at Loading.
 */
package com.melnevex.tunwalai.android.flow.reward_video

sealed class RewardButtonState {
    object Loading : RewardButtonState()
    object Ready : RewardButtonState()
    object ReclaimReward : RewardButtonState()
    object NoAds : RewardButtonState()
}
