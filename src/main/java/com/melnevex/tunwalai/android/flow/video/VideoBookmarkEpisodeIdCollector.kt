/*
 * Publishes the bookmark result and picks the list's sort mode from it. Lists over 50 episodes
 * open on the group of 50 that holds the bookmarked episode, and shorter lists use First. The
 * episode count is read from the list state's current value, so a list not yet loaded counts as
 * size 0 and gets First.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.FlowCollector

class VideoBookmarkEpisodeIdCollector(private val viewModel: VideoDetailViewModel) :
    FlowCollector<Result<VideoBookmarkEpisodeModel>> {
    override suspend fun emit(value: Result<VideoBookmarkEpisodeModel>) {
        viewModel._videoBookmarkEpisodeIdUIState.emit(value.toUIState())
        // A failed lookup falls back to the first group of 50, or to First for short lists. A
        // Loading result changes only the bookmark state, not the sort mode.
        if (value is Result.Error) {
            val episodeSize = viewModel._videoEpisodeListUIState.value.getOrNull()?.size ?: 0
            // Lists longer than one page of 50 episodes are shown in groups
            if (episodeSize > 50) {
                viewModel._sortMode.emit(ListChaptersModel.SortMode.Group(0, 50))
            } else {
                viewModel._sortMode.emit(ListChaptersModel.SortMode.First)
            }
        }
        if (value is Result.Success) {
            val episodeSize = viewModel._videoEpisodeListUIState.value.getOrNull()?.size ?: 0
            // A missing or non-numeric title defaults to episode 1.
            val episodeId = value.data.title?.toIntOrNull() ?: 1

            if (episodeSize > 50) {
                // The bookmark title is 1-indexed; align its 0-indexed position to a group of 50.
                val offsetIndex = episodeId - 1
                // For example, title 123 with 130 episodes gives offsetIndex 122 and offset 100,
                // and since 150 exceeds 130 the group length is 30.
                val offset = offsetIndex - (offsetIndex % 50)
                // The last group is shortened to the episodes remaining after offset.
                val pagination = if (offset + 50 > episodeSize) {
                    episodeSize - offset
                } else {
                    50
                }
                viewModel._sortMode.emit(
                    ListChaptersModel.SortMode.Group(
                        start = offset,
                        length = pagination
                    )
                )
            } else {
                viewModel._sortMode.emit(ListChaptersModel.SortMode.First)
            }
        }
    }

}
