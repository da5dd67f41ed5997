/*
 * Exposes the video models carried by a video-detail state flow. Each collect call collects the
 * source again through VideoDetailNotNullCollector, so states without a model emit nothing
 * downstream.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailNotNullFlow(private val source: Flow<UIState<VideoDetailModel>>) : Flow<VideoDetailModel> {
    override suspend fun collect(collector: FlowCollector<VideoDetailModel>) {
        source.collect(collector = VideoDetailNotNullCollector(collector = collector))
    }
}
