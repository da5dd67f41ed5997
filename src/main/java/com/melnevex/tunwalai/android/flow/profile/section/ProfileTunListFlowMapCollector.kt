/*
 * Collector that receives tun list Results, converts each with toUIState and emits the outcome to
 * the collector it wraps; it holds no state apart from that collector.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class ProfileTunListFlowMapCollector<T>(private val unsafeFlow: FlowCollector<UIState<PagedTunListModel<TunListResponseModel>>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        unsafeFlow.emit((value as Result<PagedTunListModel<TunListResponseModel>>).toUIState())
    }
}
