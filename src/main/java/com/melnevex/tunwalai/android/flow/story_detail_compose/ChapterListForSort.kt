/*
 * Gets the story's chapter list in the view model's current sort mode, passing the detail's
 * chapter count.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

internal fun StoryDetailComposeViewModel.chapterListForSort(storyId: String, detail: StoryDetailModel): ListChaptersModel {
    return getChapterListModelForSort(storyId, detail.numChapter, currentSortMode)
}
