/*
 * Routes the tun list section into the given collector: with a member id the tun list use case is
 * collected via ProfileTunListFlowMap, and without one nothing is emitted.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProfileTunListFlatMapLatest(private val viewModel: ProfileMainViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UIState<PagedTunListModel<TunListResponseModel>>>,
        idModel: ProfileIdModel?
    ) {
        // memberId is checked through let, so the use case is never called with a null id.
        val storyFlow = idModel?.memberId?.let {
            ProfileTunListFlowMap(viewModel.getTunlistProfileUseCase(it))
        } ?: flow<UIState<PagedTunListModel<TunListResponseModel>>> {
            // Without a member id the flow completes without emitting
            UIState.Idle
        }
        collector.emitAll(storyFlow)
    }
}
