/*
 * Routes each end-status UI state from the view model to the activity: loading shows the
 * translucent dialog, data and error go to the activity's handlers, and idle is ignored.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class EndStatusUpdateCollector(private val activity: EditStoryDetailActivity) : FlowCollector<UIState<WriterStoryInfo>> {
    override suspend fun emit(value: UIState<WriterStoryInfo>) {
        when (value) {
            is UIState.Loading -> activity.showTranslucentLoadingDialog()
            is UIState.Data -> activity.handleEndStatusUpdateSuccess(value.data)
            is UIState.Error -> activity.handleEndStatusUpdateError(value.throwable)
            is UIState.Idle -> {}
        }
    }
}
