/*
 * Reloads a story's detail and restores the caller's sort, show-all and delete-mode settings. It
 * then replaces the detail's chapter list with one sorted by the previous mode.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

internal suspend fun StoryDetailComposeViewModel.refreshDetail(
    storyId: String,
    previousSortMode: ListChaptersModel.SortMode,
    previousShowAllContent: Boolean,
    previousIsChapterDeleteMode: Boolean
): StoryDetailModel {
    val detail = fetchStoryDetailOrCached(storyId)
    currentSortMode = previousSortMode
    showAllContent = previousShowAllContent
    isChapterDeleteMode = previousIsChapterDeleteMode
    // Keep the fetched chapter list if sorting fails
    val latestChapterList = runCatching {
        // Uses previousSortMode directly, which currentSortMode was just set to.
        getChapterListModelForSort(storyId, detail.numChapter, previousSortMode)
    }.getOrDefault(detail.listChaptersModel)
    detail.listChaptersModel = latestChapterList
    return detail
}
