/*
 * Reloads a story's detail, restores the sort mode, content expansion and chapter delete-mode
 * flags saved by the caller, and rebuilds the chapter list in the saved sort order.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ComicDetailComposeViewModel.refreshDetail(
    storyId: String,
    previousSortMode: ListChaptersModel.SortMode,
    previousShowAllContent: Boolean,
    previousIsChapterDeleteMode: Boolean,
): StoryDetailModel {
    return fetchComicDetailOrCached(storyId)
        .also {
            currentSortMode = previousSortMode
            showAllContent = previousShowAllContent
            isChapterDeleteMode = previousIsChapterDeleteMode
            // The list that came with the fetched detail is kept, so that a failed rebuild falls
            // back to it.
            val currentListModel = it.listChaptersModel
            it.listChaptersModel = runCatching {
                getChapterListModelForSort(storyId, it.numChapter, previousSortMode)
            }.getOrElse { e -> if (e is CancellationException) throw e else currentListModel }
        }
}
