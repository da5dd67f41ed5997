/*
 * Collector wrapper that converts each incoming comic Result with toUIState and re-emits it
 * downstream, one for one, in arrival order.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class ProfileComicFlowMapCollector<T>(private val unsafeFlow: FlowCollector<UIState<PagedListModel<ProfileComicInfo>>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast checks only that value is a Result; its type argument is not verified at run
        // time.
        unsafeFlow.emit((value as Result<PagedListModel<ProfileComicInfo>>).toUIState())
    }
}
