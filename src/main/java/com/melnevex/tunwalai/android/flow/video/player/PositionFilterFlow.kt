/*
 * A cold flow that filters the upstream triples by this fragment's position. Each collect call
 * collects the upstream again, wrapping the caller's collector in a new PositionFilterCollector.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.lifecycle.Lifecycle
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionFilterFlow(
    private val upstream: Flow<Triple<Int, Lifecycle.Event, VideoContentModel>>,
    private val fragment: VideoPlayerFragment
) : Flow<Triple<Int, Lifecycle.Event, VideoContentModel>> {
    override suspend fun collect(collector: FlowCollector<Triple<Int, Lifecycle.Event, VideoContentModel>>) {
        upstream.collect(PositionFilterCollector(collector, fragment))
    }
}
