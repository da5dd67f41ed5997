/*
 * Supplies the e-book section's UI states to the given collector: with a member id it streams the
 * e-book use case through ProfileEbookFlowMap, otherwise it substitutes a flow that ends at once.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProfileEbookFlatMapLatest(private val viewModel: ProfileMainViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UIState<List<ProfileEbookInfo>>>,
        idModel: ProfileIdModel?
    ) {
        // A null idModel and a null memberId take the same fallback path.
        val eBookFlow = idModel?.memberId?.let {
            ProfileEbookFlowMap(viewModel.getEBookProfileUseCase(it))
        } ?: flow<UIState<List<ProfileEbookInfo>>> {
            // Without a member id the flow completes without emitting
            UIState.Idle
        }
        collector.emitAll(eBookFlow)
    }
}
