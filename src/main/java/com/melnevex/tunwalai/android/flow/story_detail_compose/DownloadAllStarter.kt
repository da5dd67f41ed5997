/*
 * Queues every chapter of a story for offline download after saving the full chapter list to the
 * offline database through the view model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

class DownloadAllStarter(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
    private val allChapters: ListChaptersModel
) {
    suspend operator fun invoke() {
        viewModel.updateChapterListToOfflineDatabase(storyId, allChapters.items)
        // The same item list fills both arguments, so every chapter is a download target, unlike
        // the single-chapter starter, which targets one.
        DownloadOfflineManager.startDownload(
            viewModel.appContext,
            ListChapterDisplay(
                allChapters.items,
                allChapters.items,
            )
        )
    }
}
