/*
 * Starts an offline download of one chapter of a story: the story's full chapter list is first
 * saved to the offline database through the view model, and then the download manager gets the
 * chosen chapter as the only target, with the full list passed beside it.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

class ChapterDownloadStarter(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
    private val allChapters: ListChaptersModel,
    private val chapter: ChapterModel
) {
    suspend operator fun invoke() {
        viewModel.updateChapterListToOfflineDatabase(storyId, allChapters.items)
        DownloadOfflineManager.startDownload(
            viewModel.appContext,
            ListChapterDisplay(listOf(chapter), allChapters.items)
        )
    }
}
