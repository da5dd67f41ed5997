/*
 * Matches a freshly fetched chapter list against the offline chapters stored for the activity's
 * story, by chapter id. Download state is copied from each stored row onto its model, and purchase
 * state is written back to the row. Chapters are skipped once the activity's main scope is no
 * longer active.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentOfflineManager

import kotlinx.coroutines.isActive

internal suspend fun updateListChapterToDatabase(
    activity: OfflineStoryDetailV2Activity,
    listResult: List<ChapterModel>
) {
    // Loaded once, so each chapter's match is a scan of this list rather than a separate query.
    val dbOfflineList = ContentOfflineManager.instant.getAllChaptersFromStoryId(activity.storyId)
    if (dbOfflineList.isEmpty()) {
        listResult.forEach { capterModel ->
            if (activity.mainScope.coroutineContext.isActive) {
            }
        }
    } else {
        listResult.forEach { capterModel ->
            if (activity.mainScope.coroutineContext.isActive) {
                // update Local Database for mapping with remote
                val matchingDbChapter = dbOfflineList.firstOrNull { it.id == capterModel.id }
                // A chapter with no stored row counts as not downloaded.
                capterModel.isCompleteDownload = matchingDbChapter?.isCompleteDownload ?: false
                // A completed row whose downloadAt parses to the same instant as the model's
                // update gives STATUS_DOWNLOADED, and a different instant gives STATUS_UPDATE.
                // Either way, the row's status is set to match before it is saved.
                capterModel.statusDownloadContent =
                    if (capterModel.isCompleteDownload == true && matchingDbChapter != null && matchingDbChapter.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(matchingDbChapter.downloadAt!!) == DateUtils.parseDateStringToISO8601(
                            capterModel.update
                        )
                    ) {
                        matchingDbChapter?.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                        ChapterReaderDisplay.STATUS_DOWNLOADED
                    } else if (capterModel.isCompleteDownload == true && matchingDbChapter != null && matchingDbChapter.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(matchingDbChapter.downloadAt!!) != DateUtils.parseDateStringToISO8601(
                            capterModel.update
                        )
                    ) {
                        matchingDbChapter?.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                        ChapterReaderDisplay.STATUS_UPDATE
                    } else {
                        // Incomplete or undated rows keep their stored status, and chapters with
                        // no row fall back to STATUS_IDLE.
                        matchingDbChapter?.statusDownloadContent
                            ?: run { ChapterReaderDisplay.STATUS_IDLE
                                    }
                    }
                // Purchase state flows from remote to local, while the image path and download
                // time flow from local to the model.
                matchingDbChapter?.isPurchased = capterModel.isPurchased
                capterModel.localImagePath = matchingDbChapter?.localImagePath
                capterModel.downloadAt = matchingDbChapter?.downloadAt
                // Only chapters that already have a row are saved, so new remote chapters are not
                // inserted here.
                matchingDbChapter?.let { ContentOfflineManager.instant.db.metaChapterDao().insertOne(it) }
            }
        }
    }
}
