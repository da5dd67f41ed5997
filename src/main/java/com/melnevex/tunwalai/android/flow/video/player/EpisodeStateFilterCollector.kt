/*
 * Passes a state to the wrapped collector only when isEpisodeDataState accepts it, meaning it is a
 * UIState.Data, and drops every other state.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class EpisodeStateFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (isEpisodeDataState(value as UIState<EpisodeDetailModel>)) {
            collector.emit(value)
        }
    }
}
