/*
 * Presents the store front use case flow as a flow of UI states; collection is delegated upstream
 * through ProfileStoreFrontFlowMapCollector, which also appends the divider item.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileStoreFrontFlowMap(private val upstream: Flow<Result<List<StoreFrontResponseModel>>>) :
    Flow<UIState<List<StoreFrontResponseModel>>> {

    override suspend fun collect(collector: FlowCollector<UIState<List<StoreFrontResponseModel>>>) {
        upstream.collect(ProfileStoreFrontFlowMapCollector(collector))
    }
}
