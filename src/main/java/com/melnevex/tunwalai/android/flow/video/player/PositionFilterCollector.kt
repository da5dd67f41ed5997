/*
 * Wraps a downstream collector and passes on only the triples that match both conditions.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.lifecycle.Lifecycle
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import kotlinx.coroutines.flow.FlowCollector

class PositionFilterCollector(
    private val collector: FlowCollector<Triple<Int, Lifecycle.Event, VideoContentModel>>,
    private val fragment: VideoPlayerFragment
) : FlowCollector<Triple<Int, Lifecycle.Event, VideoContentModel>> {
    /**
     * fragment.position is read on every emission. So with position 3, (3, ON_RESUME, x) passes,
     * while (2, ON_RESUME, x) and (3, ON_PAUSE, x) are dropped.
     */
    override suspend fun emit(value: Triple<Int, Lifecycle.Event, VideoContentModel>) {
        // Forward only resume events that belong to this fragment's page position
        if (value.second == Lifecycle.Event.ON_RESUME && value.first == fragment.position) {
            collector.emit(value)
        }
    }
}
