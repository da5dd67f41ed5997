/*
 * Converts each owner-access result to UI state and emits it into the view model's
 * _hasOwnerAccessUIState; checkHasOwnerAccess collects into this.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class OwnerAccessStateCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        viewModel._hasOwnerAccessUIState.emit(value.toUIState())
    }

}
