/*
 * Streams store front UI states into the collector, converted by ProfileStoreFrontFlowMap.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.profile.StoreFrontRequestModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProfileStoreFrontFlatMapLatest(private val viewModel: ProfileMainViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UIState<List<StoreFrontResponseModel>>>,
        idModel: ProfileIdModel?
    ) {
        // Unlike the other sections there is no empty-flow fallback: a missing idModel still
        // queries the use case, with a null member id in the request.
        val storeFrontFlow =
            viewModel.getProfileStoreFrontUseCase(StoreFrontRequestModel(idModel?.memberId))
        collector.emitAll(ProfileStoreFrontFlowMap(storeFrontFlow))
    }
}
