/*
 * Merges stored offline download records into a freshly fetched chapter list and then runs the
 * callback. Each chapter takes its download flag, status, local image path and download time from
 * the record with the same id. Each matched record gets the chapter's purchase flag and status and
 * is saved through the metaChapter DAO.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentOfflineManager

import kotlinx.coroutines.isActive

internal suspend fun StoryDetailActivityV3.updateListChapterToDatabase(
    listResult: List<ChapterModel>,
    callback: () -> Unit,
) {
    val listDownload = ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
    // With no stored downloads the list is left as is and only the callback runs.
    if (listDownload.isNotEmpty()) {
        listResult.forEach {
            // return@forEach skips only this chapter, so after mainScope is cancelled the rest are
            // skipped and the callback still runs.
            if (!mainScope.coroutineContext.isActive) return@forEach
            val chapterOffline = listDownload.find { modelDownload -> modelDownload.id == it.id }
            it.isCompleteDownload = chapterOffline?.isCompleteDownload ?: false
            it.statusDownloadContent =
                when {
                    // A completed download whose downloadAt parses to the same instant as update
                    // is DOWNLOADED, and a different instant gives UPDATE.
                    it.isCompleteDownload == true &&
                        chapterOffline?.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(chapterOffline.downloadAt) ==
                        DateUtils.parseDateStringToISO8601(it.update)
                    -> {
                        chapterOffline.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                        ChapterReaderDisplay.STATUS_DOWNLOADED
                    }

                    it.isCompleteDownload == true &&
                        chapterOffline?.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(chapterOffline.downloadAt) !=
                        DateUtils.parseDateStringToISO8601(it.update)
                    -> {
                        chapterOffline.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                        ChapterReaderDisplay.STATUS_UPDATE
                    }

                    else -> chapterOffline?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
                }
            chapterOffline?.purchased = it.isPurchased
            it.localImagePath = chapterOffline?.localImagePath
            it.downloadAt = chapterOffline?.downloadAt
            // Chapters without a matching record write nothing.
            chapterOffline?.apply { ContentOfflineManager.instant.db.metaChapterDao().insertOne(this) }
        }
    }

    callback()
}
