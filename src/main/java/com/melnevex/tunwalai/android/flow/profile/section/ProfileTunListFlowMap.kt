/*
 * Wraps the tun list Result flow as a UI state flow; collect simply hands upstream a
 * ProfileTunListFlowMapCollector around the caller's collector, so ordering, timing and errors all
 * follow upstream.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileTunListFlowMap(private val upstream: Flow<Result<PagedTunListModel<TunListResponseModel>>>) :
    Flow<UIState<PagedTunListModel<TunListResponseModel>>> {

    override suspend fun collect(collector: FlowCollector<UIState<PagedTunListModel<TunListResponseModel>>>) {
        upstream.collect(ProfileTunListFlowMapCollector(collector))
    }
}
