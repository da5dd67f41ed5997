/*
 * Builds a story's chapter list from the view model's current sort mode and the chapter count
 * taken from the story's detail.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

internal suspend fun ComicDetailComposeViewModel.loadChapterListModel(
    storyId: String,
    detail: StoryDetailModel,
): ListChaptersModel {
    return getChapterListModelForSort(storyId, detail.numChapter, currentSortMode)
}
