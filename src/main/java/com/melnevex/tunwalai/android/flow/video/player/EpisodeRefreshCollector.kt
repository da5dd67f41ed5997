/*
 * Starts a new episode detail fetch and play tracking on every emitted triple. The triple's
 * contents are ignored, so the upstream decides when a refresh happens.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.lifecycle.Lifecycle
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import kotlinx.coroutines.flow.FlowCollector

class EpisodeRefreshCollector(private val fragment: VideoPlayerFragment) :
    FlowCollector<Triple<Int, Lifecycle.Event, VideoContentModel>> {
    override suspend fun emit(value: Triple<Int, Lifecycle.Event, VideoContentModel>) {
        fragment.getEpisodeDetailAndTrackPlayVideo()
    }
}
