/*
 * Packs a page index, a lifecycle event and video content into one Triple. Its suspend
 * three-argument invoke matches the transform that kotlinx combine accepts.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.lifecycle.Lifecycle
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel

class LifecycleIndexCombiner {
    suspend operator fun invoke(
        first: Int,
        second: Lifecycle.Event,
        third: VideoContentModel
    ): Triple<Int, Lifecycle.Event, VideoContentModel> {
        return Triple(first, second, third)
    }
}
