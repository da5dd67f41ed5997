/*
 * Refreshes a story's chapter list with its current offline states on the IO dispatcher, then
 * rebuilds the UI state from the updated detail.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComicDetailComposeViewModel.applyOfflineChapterStatusChanged(
    detail: StoryDetailModel,
    storyId: String,
) {
    // A null refresh result returns early, leaving both the chapter list and the UI state
    // untouched.
    val refreshedChapters = withContext(Dispatchers.IO) {
        refreshOfflineChapterStates(storyId, detail.listChaptersModel)
    } ?: return

    detail.listChaptersModel = refreshedChapters
    _uiState.value = mapCurrentUiState(detail)
}
