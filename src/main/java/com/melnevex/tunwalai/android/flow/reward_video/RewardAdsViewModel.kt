/*
 * Connects the reward video screen to the claim repository. The button state lives in a StateFlow
 * that starts at Loading. Claim results are forwarded from the repository flow into a SharedFlow
 * with no replay.
 */
package com.melnevex.tunwalai.android.flow.reward_video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RewardAdsViewModel(
    private val rewardVideoRepository: RewardVideoRepository,
) : ViewModel() {

    /**
     * A StateFlow keeps only its latest value and skips an emit equal to the current one, so
     * setting the same state twice notifies collectors once.
     */
    private val _buttonState = MutableStateFlow<RewardButtonState>(RewardButtonState.Loading)
    val buttonState: StateFlow<RewardButtonState> = _buttonState

    /**
     * With no replay and no buffer, each emit waits for every current collector, and a state
     * emitted while nothing collects is lost.
     */
    private val _claimRewardState = MutableSharedFlow<ClaimRewardState>()
    val claimRewardState: SharedFlow<ClaimRewardState> = _claimRewardState


    fun setButtonState(state: RewardButtonState) {
        viewModelScope.launch {
            _buttonState.emit(state)
        }
    }

    fun claimReward(melnevexId: String?, token: String) {
        // A null id returns at once, so no claim is made and no state is emitted.
        melnevexId ?: return
        //call api claim reward ads
        viewModelScope.launch {
            // Each repository state, Loading first, is re-emitted in order to claimRewardState.
            rewardVideoRepository.claimRewardVideo(melnevexId,token).collect {
                _claimRewardState.emit(it)
            }
        }
    }
}
