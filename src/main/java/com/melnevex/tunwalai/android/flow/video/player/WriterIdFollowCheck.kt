package com.melnevex.tunwalai.android.flow.video.player

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class WriterIdFollowCheck(private val fragment: VideoPlayerFragment) {
    // Waits for the first non-null writer id, then refreshes its follow state.
    suspend fun invoke() {
        // first() stops collecting after one id, so later writer id changes trigger no recheck.
        fragment.activityViewModels.writerIdFlow.filterNotNull().first().let {
            fragment.activityViewModels.checkUserFollowed(it)
        }
    }
}
