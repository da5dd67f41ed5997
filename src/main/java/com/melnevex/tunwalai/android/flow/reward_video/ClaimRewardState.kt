/*
 * The states a reward claim reports: loading, success, a general error, or a token already
 * claimed.
 */
package com.melnevex.tunwalai.android.flow.reward_video

sealed class ClaimRewardState {
    object Loading : ClaimRewardState()
    object Success : ClaimRewardState()
    data class Error(val error: Throwable) : ClaimRewardState()
    data class ErrorAlreadyClaimedToken(val error: Throwable) : ClaimRewardState()
}
