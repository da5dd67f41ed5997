/*
 * Collectors that turn a Result of purchased episode ids into a Result holding a HashSet of those
 * ids and publish it as a UI state. One publishes into the detail view model and the other into
 * the player view model.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class VideoEpisodePermissionsCollector(private val viewModel: VideoDetailViewModel) :
    FlowCollector<Result<List<Long>>> {
    override suspend fun emit(value: Result<List<Long>>) {
        // Turning the ids into a HashSet drops duplicates and gives hash-based contains checks.
        val uiState = when (value) {
            is Result.Success -> Result.Success(value.data.toHashSet())
            is Result.Error -> Result.Error(value.throwable)
            is Result.Loading -> Result.Loading
        }
        viewModel._videoEpisodePermissionUIState.emit(uiState.toUIState())
    }

}

class VideoPlayerEpisodePermissionsCollector(
    private val viewModel: VideoPlayerViewModel
) : FlowCollector<Result<List<Long>>> {
    override suspend fun emit(value: Result<List<Long>>) {
        val mappedValue: Result<HashSet<Long>> = when (value) {
            is Result.Error -> Result.Error(value.throwable)
            is Result.Success -> Result.Success(value.data.toHashSet())
            is Result.Loading -> Result.Loading
        }
        viewModel._videoEpisodePermissionsUIState.emit(mappedValue.toUIState())
    }

}
