/*
 * Narrows an episode-detail state flow to its UIState.Data values. Each collect call collects the
 * source anew, passing every item through EpisodeDetailFilterCollector, which drops other states.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeDetailFilterFlow(
    private val source: Flow<UIState<EpisodeDetailModel>>
) : Flow<UIState<EpisodeDetailModel>> {
    override suspend fun collect(collector: FlowCollector<UIState<EpisodeDetailModel>>) {
        source.collect(collector = EpisodeDetailFilterCollector(collector = collector))
    }
}
