/*
 * Derives the bookmark-episode state from a bookmark state and an episode-list state, using the
 * list as a gate: only a non-empty Data list lets a bookmark through.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.UIState

fun videoBookmarkEpisodeUIState(
    bookmarkEpisodeModelUIState: UIState<VideoBookmarkEpisodeModel>,
    getSingleAccessibilityMappingUIState: UIState<List<DisplayVideoEpisodeListModel>>
): UIState<VideoBookmarkEpisodeModel> {
    return when {
        getSingleAccessibilityMappingUIState is UIState.Loading
                || bookmarkEpisodeModelUIState is UIState.Loading
        -> UIState.Loading

        // The list's own exception is dropped and replaced with a fresh TunwalaiErrorException.
        getSingleAccessibilityMappingUIState is UIState.Error -> {
            UIState.Error(TunwalaiErrorException())
        }

        getSingleAccessibilityMappingUIState is UIState.Data -> {
            val videoEpisodeDisplayList = getSingleAccessibilityMappingUIState.data
            // An empty list counts as an error even when the bookmark loaded.
            if (videoEpisodeDisplayList.isEmpty()) {
                UIState.Error(TunwalaiErrorException())
            } else {
                if (bookmarkEpisodeModelUIState is UIState.Data) {
                    val videoBookmarkEpisodeModel = bookmarkEpisodeModelUIState.data
                    UIState.Data(videoBookmarkEpisodeModel)
                } else {
                    // A bookmark in Error or Idle state becomes a default
                    // VideoBookmarkEpisodeModel instead of propagating.
                    UIState.Data(VideoBookmarkEpisodeModel())
                }
            }
        }

        else -> UIState.Idle
    }
}
