/*
 * Merges a story's stored offline records into freshly loaded chapter models and writes the
 * adjusted records back to the offline database. For each chapter it matches the record by id and
 * derives a display status by comparing the stored download time with the chapter's update time.
 * It copies the image path and download time onto the model and the purchase state onto the
 * record. Chapters are skipped once the activity's main scope is inactive, but the callback still
 * runs.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import kotlinx.coroutines.isActive

// Syncs each chapter's download state with the story's offline database entries, then runs the callback.
fun updateChapterDownloadStatus(
    activity: ComicDetailActivity,
    listResult: List<ChapterModel>,
    callback: () -> Unit
) {
    val cachedChapterMetadata = ContentComicOfflineManager.instant.getAllChaptersFromStoryId(
        activity.storyId
    )

    // With no stored records, nothing is changed and chapters keep the status they already carry.
    if (cachedChapterMetadata.isNotEmpty()) {
        listResult.forEach { chapter ->
            if (activity.mainScope.coroutineContext.isActive) {
                // A chapter without a matching record ends with isCompleteDownload false, an idle
                // status, and a null image path and download time.
                val cachedChapter = cachedChapterMetadata.firstOrNull { it.id == chapter.id }
                chapter.isCompleteDownload = cachedChapter?.isCompleteDownload ?: false
                chapter.statusDownloadContent = when {
                    // Example: a download time equal to the chapter's update time gives
                    // STATUS_DOWNLOADED, a different one gives STATUS_UPDATE, and the record gets
                    // the same status.
                    chapter.isCompleteDownload == true && cachedChapter?.downloadAt != null && cachedChapter.downloadAt?.let {
                        DateUtils.parseDateStringToISO8601(
                            it
                        )
                    } == DateUtils.parseDateStringToISO8601(chapter.update)
                    -> ChapterReaderDisplay.STATUS_DOWNLOADED.also {
                        cachedChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                    }

                    chapter.isCompleteDownload == true && cachedChapter?.downloadAt != null && cachedChapter.downloadAt?.let {
                        DateUtils.parseDateStringToISO8601(
                            it
                        )
                    } != DateUtils.parseDateStringToISO8601(chapter.update)
                    -> ChapterReaderDisplay.STATUS_UPDATE.also {
                        cachedChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                    }
                    else -> cachedChapter?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
                }


                cachedChapter?.purchased = chapter.isPurchased
                chapter.localImagePath = cachedChapter?.localImagePath
                chapter.downloadAt = cachedChapter?.downloadAt
                // Only matched records are written back, with one insert per chapter.
                cachedChapter?.let {
                    ContentComicOfflineManager.instant.db.metaChapterDao()
                        .insertOne(cachedChapter)
                }
            }
        }
    }

    callback.invoke()
}
