/*
 * Converts each owner-access Result into a UI state and pushes it into the view model's
 * owner-access state, so the screen reflects the latest check.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class CheckVideoOwnerAccessCollector(private val viewModel: VideoDetailViewModel) :
    FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        viewModel._hasOwnerAccessUIState.emit(value.toUIState())
    }

}
