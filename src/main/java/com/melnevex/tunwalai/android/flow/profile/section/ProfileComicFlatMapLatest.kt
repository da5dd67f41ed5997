/*
 * Feeds the comic section's UI states into a caller-supplied collector, choosing the source from
 * the optional profile id; results from the comic use case are converted by ProfileComicFlowMap.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProfileComicFlatMapLatest(private val viewModel: ProfileMainViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UIState<PagedListModel<ProfileComicInfo>>>,
        idModel: ProfileIdModel?
    ) {
        val comicFlow = idModel?.memberId?.let {
            ProfileComicFlowMap(viewModel.getComicProfileUseCase(it))
        } ?: flow<UIState<PagedListModel<ProfileComicInfo>>> {
            // Without a member id the flow completes without emitting
            UIState.Idle
        }
        // emitAll suspends until the chosen flow completes, so this call lasts as long as the use
        // case flow keeps emitting.
        collector.emitAll(comicFlow)
    }
}
