package com.melnevex.tunwalai.android.flow.video

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class WorkInfoListCollector(private val activity: VideoDetailActivity) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(workInfoList: List<WorkInfo>) {
        // An empty list means no work to track, so the button state is left untouched.
        if (workInfoList.isNullOrEmpty()) return
        // Keep the button loading while any work is still running; otherwise reload the bookmark.
        val isAllFinished = workInfoList.all { it.state.isFinished }
        if (!isAllFinished) {
            activity.binding.buttonStartRead.startLoading()
        } else {
            // Succeeded, failed and cancelled all count as finished, so any terminal outcome
            // triggers the re-fetch.
            activity.viewModel.getVideoBookmarkEpisodeId(activity.videoId)
        }
    }
}
