/*
 * Builds the chapter list in the chosen sort mode by passing the story's chapter count from detail
 * to getChapterListModelForSort.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

suspend fun ComicDetailComposeViewModel.sortChapterListModel(
    storyId: String,
    detail: StoryDetailModel,
    sortMode: ListChaptersModel.SortMode,
): ListChaptersModel {
    return getChapterListModelForSort(storyId, detail.numChapter, sortMode)
}
