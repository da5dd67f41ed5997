/*
 * The emission carries no size. The text size is read from Cache.videoSubtitleTextSize when the
 * value arrives, so Cache must be updated first.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.utils.Cache
import kotlinx.coroutines.flow.FlowCollector

class SubtitleSizeCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.tvSubtitle.textSize = Cache.videoSubtitleTextSize
    }
}
