/*
 * Collectors for the paged episode-list Result that drop the list wrapper, keep only its items and
 * publish them as a UI state. The detail-screen version also asks its view model for the video's
 * bookmark on every emission, including Loading and Error. The player version only publishes.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class VideoEpisodeListCollector(
    private val viewModel: VideoDetailViewModel,
    private val videoId: Int
) : FlowCollector<Result<BaseListModel<VideoEpisodeListModel>>> {
    override suspend fun emit(value: Result<BaseListModel<VideoEpisodeListModel>>) {
        // The bookmark is requested here before the new list is emitted, and
        // VideoBookmarkEpisodeIdCollector reads this list state's current size when its result
        // arrives.
        viewModel.getVideoBookmarkEpisodeId(videoId)
        // The Result is rewrapped to carry the item list; Error keeps its throwable and Loading
        // passes through.
        val uiState = when (value) {
            is Result.Success -> Result.Success(value.data.items)
            is Result.Error -> Result.Error(value.throwable)
            is Result.Loading -> Result.Loading
        }
        viewModel._videoEpisodeListUIState.emit(
            uiState.toUIState()
        )
    }
}

class VideoPlayerEpisodeListCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<BaseListModel<VideoEpisodeListModel>>> {
    override suspend fun emit(value: Result<BaseListModel<VideoEpisodeListModel>>) {
        // This is the same unwrapping to items as the detail version, but with no bookmark
        // request.
        val mappedValue = when (value) {
            is Result.Error -> Result.Error(value.throwable)
            is Result.Success -> Result.Success(value.data.items)
            is Result.Loading -> Result.Loading
        }
        viewModel._videoEpisodeListUIState.emit(mappedValue.toUIState())
    }

}
