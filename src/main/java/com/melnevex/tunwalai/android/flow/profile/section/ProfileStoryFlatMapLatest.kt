/*
 * Connects the optional profile id to the story section: a known member id streams the story use
 * case through ProfileStoryFlowMap into the collector, while no id produces a flow that completes
 * without values.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProfileStoryFlatMapLatest(private val viewModel: ProfileMainViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UIState<PagedListModel<ProfileStoryInfo>>>,
        idModel: ProfileIdModel?
    ) {
        val storyFlow = idModel?.memberId?.let {
            ProfileStoryFlowMap(viewModel.getStoryProfileUseCase(it))
        } ?: flow<UIState<PagedListModel<ProfileStoryInfo>>> {
            // Without a member id the flow completes without emitting
            UIState.Idle
        }
        // The collector receives values only while this call suspends here; once the source
        // completes, invoke returns.
        collector.emitAll(storyFlow)
    }
}
