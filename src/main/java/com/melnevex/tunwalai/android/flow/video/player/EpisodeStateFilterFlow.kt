/*
 * Narrows an episode state stream to Data states by collecting upstream through
 * EpisodeStateFilterCollector, so each collect call starts its own upstream collection and filters
 * items as they arrive.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeStateFilterFlow(
    private val upstream: Flow<UIState<EpisodeDetailModel?>>
) : Flow<UIState<out EpisodeDetailModel?>> {
    override suspend fun collect(collector: FlowCollector<UIState<out EpisodeDetailModel?>>) {
        upstream.collect(EpisodeStateFilterCollector(collector))
    }
}
