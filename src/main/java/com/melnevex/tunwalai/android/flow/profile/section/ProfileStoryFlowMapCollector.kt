/*
 * Maps story Results to UI states one at a time through toUIState and emits them to the wrapped
 * collector in the same order.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class ProfileStoryFlowMapCollector<T>(private val unsafeFlow: FlowCollector<UIState<PagedListModel<ProfileStoryInfo>>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a Result fails this cast at run time.
        unsafeFlow.emit((value as Result<PagedListModel<ProfileStoryInfo>>).toUIState())
    }
}
