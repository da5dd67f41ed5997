/*
 * Supplies a story's chapter list and returns the list cached on the view model whenever one is
 * present.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

class ChapterListLoader(
    private val viewModel: StoryDetailComposeViewModel,
    private val detail: StoryDetailModel,
    private val storyId: String
) {
    suspend operator fun invoke(): ListChaptersModel {
        val cached = viewModel.allChapterListModel
        if (cached != null) return cached
        // Above 50 chapters, the full list is fetched and cached. At 50 or fewer, the detail's own
        // list is used, or else an uncached top-chapters fetch.
        return if (detail.numChapter > 50)
            viewModel.fetchAllChapterListModel(storyId).also { viewModel.allChapterListModel = it }
        else detail.listChaptersModel ?: viewModel.fetchTopChapterListModel(storyId)
    }
}
