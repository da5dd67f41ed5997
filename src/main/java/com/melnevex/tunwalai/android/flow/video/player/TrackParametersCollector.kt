/*
 * Applies emitted parameters to trackSelector only while mPlayer is non-null. Values sent before
 * then are dropped, not queued.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import kotlinx.coroutines.flow.FlowCollector

class TrackParametersCollector(private val fragment: VideoPlayerFragment) : FlowCollector<DefaultTrackSelector.Parameters> {
    override suspend fun emit(value: DefaultTrackSelector.Parameters) {
        if (fragment.mPlayer != null) {
            fragment.trackSelector.parameters = value
        }
    }
}
