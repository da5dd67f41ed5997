/*
 * Starts offline download of a single chapter by first picking a chapter list, then saving that
 * list to the offline database, then handing it to DownloadOfflineManager with only the chosen
 * chapter as the download target.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.content.Context
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

internal suspend fun ComicDetailComposeViewModel.runChapterDownload(
    storyId: String,
    chapter: ChapterModel,
    allChapters: ListChaptersModel,
    appContext: Context,
) {
    // The full list, not just the chosen chapter, is stored and passed alongside the target.
    updateChapterListToOfflineDatabase(storyId, allChapters.items)
    DownloadOfflineManager.startDownloadComic(
        appContext,
        ListChapterDisplay(
            listOf(chapter),
            allChapters.items,
        ),
    )
}

internal suspend fun ComicDetailComposeViewModel.loadAllChaptersForChapterDownload(
    detail: StoryDetailModel,
    storyId: String,
): ListChaptersModel? = allChapterListModel ?: if (detail.numChapter > 50) {
    fetchAllChapterListModel(storyId).also { allChapterListModel = it }
} else {
    detail.listChaptersModel ?: fetchTopChapterListModel(storyId)
}
