/*
 * Pushes each follow-writer result into the view model's _isFollowed state and fires the snackbar
 * event when the result yields a value.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class FollowWriterStateCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        viewModel._isFollowed.emit(value.toUIState())
        // A false Boolean also triggers the snackbar; only a null from getOrNull skips it.
        value.getOrNull()?.run {
            viewModel._showWriterFollowedSnackbar.emit(Unit)
        }
    }

}
