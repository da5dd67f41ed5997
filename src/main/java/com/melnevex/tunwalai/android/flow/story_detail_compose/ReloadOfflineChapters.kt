/*
 * Rebuilds the offline chapter list on the IO dispatcher and, if one is returned, puts it on the
 * detail and publishes a fresh UI state.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StoryDetailComposeViewModel.reloadOfflineChapters(
    detail: StoryDetailModel,
    storyId: String
) {
    val updatedList = withContext(Dispatchers.IO) {
                refreshOfflineChapterList(storyId, detail)
            } ?: return
    detail.listChaptersModel = updatedList
    _uiState.value = mapCurrentUiState(detail)
}
