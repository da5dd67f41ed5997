/*
 * Exposes the episode models carried by an episode-detail state flow. Each collect call collects
 * the source again through EpisodeDetailNotNullCollector, so states with no model produce nothing
 * downstream.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeDetailNotNullFlow(private val source: Flow<UIState<EpisodeDetailModel>>) : Flow<EpisodeDetailModel> {
    override suspend fun collect(collector: FlowCollector<EpisodeDetailModel>) {
        source.collect(collector = EpisodeDetailNotNullCollector(collector = collector))
    }
}
