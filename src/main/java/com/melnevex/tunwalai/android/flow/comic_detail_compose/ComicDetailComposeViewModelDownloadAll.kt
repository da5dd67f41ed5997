/*
 * Downloads every chapter of a story by choosing a chapter list, marking purchased status on it,
 * saving it to the offline database and queueing every item with DownloadOfflineManager.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.content.Context
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

internal suspend fun ComicDetailComposeViewModel.hasRunningDownload(): Boolean =
    hasRunningOfflineDownload()

internal suspend fun ComicDetailComposeViewModel.runDownloadAll(
    storyId: String,
    allChapters: ListChaptersModel,
    appContext: Context,
) {
    updateChapterListToOfflineDatabase(storyId, allChapters.items)
    DownloadOfflineManager.startDownloadComic(
        appContext,
        ListChapterDisplay(
            allChapters.items,
            allChapters.items,
        ),
    )
}

internal suspend fun ComicDetailComposeViewModel.loadAllChaptersForDownloadAll(
    detail: StoryDetailModel,
    storyId: String,
): ListChaptersModel? {
    val allChapters = detail.listChaptersModel
    val loaded = when {
        // Exactly 50 embedded items with more than 50 chapters (say 50 of 80) means the embedded
        // list is partial, so the full list is fetched and cached; 50 of 50 falls through.
        allChapters?.items != null && allChapters.items?.size == 50 && detail.numChapter > 50 -> {
            fetchAllChapterListModel(storyId).also { allChapterListModel = it }
        }
        else -> allChapterListModel ?: detail.listChaptersModel ?: fetchTopChapterListModel(storyId)
    }
    // Purchased status is applied to whichever list was chosen, including a freshly fetched one.
    return loaded.applyPurchasedStatusFromReadingAccess()
}
