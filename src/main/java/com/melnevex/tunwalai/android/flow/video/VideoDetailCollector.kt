/*
 * Two collectors convert a video-detail Result into a UI state and store it in their view model's
 * detail state. One serves the detail screen's view model and the other the player's.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailCollector(private val viewModel: VideoDetailViewModel) :
    FlowCollector<Result<VideoDetailModel>> {
    override suspend fun emit(value: Result<VideoDetailModel>) {
        viewModel._videoDetailUIState.emit(value.toUIState())
    }

}

/**
 * This is the same mapping as VideoDetailCollector, but it writes into VideoPlayerViewModel.
 */
class VideoPlayerDetailCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<VideoDetailModel>> {

    override suspend fun emit(value: Result<VideoDetailModel>) {
        viewModel._videoDetailUIState.emit(value.toUIState())
    }

}
