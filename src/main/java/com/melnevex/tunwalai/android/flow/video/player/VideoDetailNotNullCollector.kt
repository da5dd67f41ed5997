/*
 * Turns video-detail states into bare models, forwarding each getOrNull result and skipping states
 * for which it returns null.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailNotNullCollector<T>(
    private val collector: FlowCollector<VideoDetailModel>
) : FlowCollector<T> {
    /**
     * Each value must be a UIState, otherwise the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as UIState<VideoDetailModel>).getOrNull()?.let {
            collector.emit(value = it)
        }
    }
}
