/*
 * Adapts a flow of comic Results into a flow of UI states without buffering: each collect starts a
 * fresh collection of upstream and maps every element as it arrives.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileComicFlowMap(private val upstream: Flow<Result<PagedListModel<ProfileComicInfo>>>) :
    Flow<UIState<PagedListModel<ProfileComicInfo>>> {

    override suspend fun collect(collector: FlowCollector<UIState<PagedListModel<ProfileComicInfo>>>) {
        // Upstream exceptions propagate to the caller of collect.
        upstream.collect(ProfileComicFlowMapCollector(collector))
    }
}
