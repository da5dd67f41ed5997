/*
 * Forwards a video state to the wrapped collector only when it is a UIState.Data and drops all
 * other states, matching the episode filter.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class VideoStateFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as UIState<VideoDetailModel>) is UIState.Data) {
            collector.emit(value)
        }
    }
}
