package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class VideoEpisodeListCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<BaseListModel<VideoEpisodeListModel>>> {
    override suspend fun emit(value: Result<BaseListModel<VideoEpisodeListModel>>) {
        // Each branch is rebuilt rather than cast because the payload changes from the list model
        // to its items list.
        val mappedValue = when (value) {
            is Result.Error -> Result.Error(value.throwable)
            is Result.Success -> Result.Success(value.data.items)
            is Result.Loading -> Result.Loading
        }
        viewModel._videoEpisodeListUIState.emit(mappedValue.toUIState())
    }

}
