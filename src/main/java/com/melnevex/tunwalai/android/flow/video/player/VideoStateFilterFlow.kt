/*
 * Narrows a video state stream to Data states by collecting upstream through
 * VideoStateFilterCollector, so each collect call starts its own upstream collection and forwards
 * matches as they arrive.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoStateFilterFlow(
    private val upstream: Flow<UIState<VideoDetailModel?>>
) : Flow<UIState<out VideoDetailModel?>> {
    override suspend fun collect(collector: FlowCollector<UIState<out VideoDetailModel?>>) {
        upstream.collect(VideoStateFilterCollector(collector))
    }
}
