/*
 * Turns a stream of episode UI states into a stream of episodes by collecting upstream through
 * EpisodeOrNullCollector, which drops states whose getOrNull result is null.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeOrNullFlow(
    private val upstream: Flow<UIState<out EpisodeDetailModel>>
) : Flow<EpisodeDetailModel> {
    override suspend fun collect(collector: FlowCollector<EpisodeDetailModel>) {
        upstream.collect(EpisodeOrNullCollector(collector))
    }
}
