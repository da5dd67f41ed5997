/*
 * Chooses the chapter list for a download-all request, then uses the view model to apply purchased
 * status from reading access before returning it.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

class DownloadAllChaptersLoader(
    private val detail: StoryDetailModel,
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String
) {
    suspend operator fun invoke(): ListChaptersModel {
        // A detail list of exactly 50 items with numChapter above 50 is taken as partial, so the
        // full list is fetched and cached. For example, 50 items of 80 chapters triggers the
        // fetch, but 50 of 50 does not.
        val rawChapters: ListChaptersModel =
            if (detail.listChaptersModel?.items?.size == 50 && detail.numChapter > 50)
                viewModel.fetchAllChapterListModel(storyId).also {
                    viewModel.allChapterListModel = it
                }
            else
                viewModel.allChapterListModel
                    ?: detail.listChaptersModel
                    ?: viewModel.fetchTopChapterListModel(storyId)
        return viewModel.applyPurchasedStatusFromReadingAccess(rawChapters)
    }
}
