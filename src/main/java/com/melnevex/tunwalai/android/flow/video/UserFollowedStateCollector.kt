/*
 * Mirrors follow-status lookups into the view model's _isFollowed, emitting Loading or the Boolean
 * data.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class UserFollowedStateCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Any other Result variant emits nothing, so _isFollowed keeps its previous value instead
        // of showing an error.
        when (value) {
            is Result.Loading -> viewModel._isFollowed.emit(UIState.Loading)
            is Result.Success -> viewModel._isFollowed.emit(UIState.Data(value.data))
            else -> {
            }
        }
    }

}
