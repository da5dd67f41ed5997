/*
 * Narrows a video-detail state flow to its UIState.Data values. Every collect call collects the
 * source anew, routing each item through VideoDetailFilterCollector, which discards other states.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailFilterFlow(
    private val source: Flow<UIState<VideoDetailModel>>
) : Flow<UIState<VideoDetailModel>> {
    override suspend fun collect(collector: FlowCollector<UIState<VideoDetailModel>>) {
        source.collect(collector = VideoDetailFilterCollector(collector = collector))
    }
}
