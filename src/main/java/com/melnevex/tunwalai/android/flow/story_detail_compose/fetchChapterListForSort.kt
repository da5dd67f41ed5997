/*
 * Delegates to getChapterListModelForSort with the detail's numChapter, returning the chapter list
 * for the chosen sort mode.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

internal fun StoryDetailComposeViewModel.fetchChapterListForSort(
    storyId: String,
    detail: StoryDetailModel,
    sortMode: ListChaptersModel.SortMode,
): ListChaptersModel = getChapterListModelForSort(storyId, detail.numChapter, sortMode)
