/*
 * Applies each emitted speed to the player attached to playerView. If no player is attached, the
 * speed is neither applied nor stored.
 */
package com.melnevex.tunwalai.android.flow.video.player

import kotlinx.coroutines.flow.FlowCollector

class PlaybackSpeedCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        fragment.binding.playerView.player?.setPlaybackSpeed(value)
    }
}
