/*
 * Turns a stream of UI states into a stream of video details, reading the source only when this
 * flow is itself collected.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeDetailMappedFlow(private val unsafeTransformInlined: Flow<UIState<VideoDetailModel>>) : Flow<VideoDetailModel> {
    override suspend fun collect(collector: FlowCollector<VideoDetailModel>) {
        unsafeTransformInlined.collect {
            val episodeDetail = it.getOrNull()
            // States for which getOrNull returns null are dropped, so nothing is emitted for them.
            if (episodeDetail != null) {
                collector.emit(episodeDetail)
            }
        }
    }
}
