/*
 * Sends each play-video event to the fragment's activityViewModels tracker, but first checks the
 * given scope and drops any event that arrives once that scope is no longer active.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector

class PlayVideoCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: VideoPlayerFragment
) : FlowCollector<AmplitudeTrackingController.AmplitudePlayVideo> {
    override suspend fun emit(value: AmplitudeTrackingController.AmplitudePlayVideo) {
        if (!scope.isActive) return
        fragment.activityViewModels.trackPlayVideo(value)
    }
}
