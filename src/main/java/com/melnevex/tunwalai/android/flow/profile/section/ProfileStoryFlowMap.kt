/*
 * Exposes the story use case's Result flow as UI states; every collect re-collects upstream with a
 * new ProfileStoryFlowMapCollector, so each collection gets its own subscription to upstream.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileStoryFlowMap(private val upstream: Flow<Result<PagedListModel<ProfileStoryInfo>>>) :
    Flow<UIState<PagedListModel<ProfileStoryInfo>>> {

    override suspend fun collect(collector: FlowCollector<UIState<PagedListModel<ProfileStoryInfo>>>) {
        upstream.collect(ProfileStoryFlowMapCollector(collector))
    }
}
