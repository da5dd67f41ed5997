package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

import kotlinx.coroutines.isActive

suspend fun updateChapterListInDatabase(
    activity: OfflineComicDetailV2Activity,
    listResult: List<ChapterModel>,
) {
    val instant = ContentComicOfflineManager.instant

    // Retrieve existing chapter information for the story from the database
    val listCacheInfo = instant.getAllChaptersFromStoryId(activity.storyId)

    if (listCacheInfo.isEmpty()) {
        // Nothing cached yet: only the scope state is checked for each chapter
        listResult.forEach {
            activity.mainScope.coroutineContext.isActive
        }
    } else {
        // Cached chapters exist: reconcile each chapter with its stored download state
        listResult.forEach {
            // Returning from the lambda skips only this chapter. Once the scope is cancelled, each
            // remaining chapter is also skipped rather than reconciled.
            if (!activity.mainScope.coroutineContext.isActive) return@forEach

            // Find existing info in the database corresponding to the current chapter
            val existingInfo = listCacheInfo.firstOrNull { info ->
                info.id == it.id
            }
            // A chapter with no cached row counts as not downloaded.
            val isCompleteDownload = existingInfo?.isCompleteDownload ?: false
            it.isCompleteDownload = isCompleteDownload
            // Both timestamps are parsed before comparing, so equal instants written in different
            // string formats still match.
            val status = when {
                // If the previous download is complete and the download timestamp matches the story timestamp,
                // set the status to STATUS_DOWNLOADED
                it.isCompleteDownload == true &&
                        existingInfo?.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(existingInfo.downloadAt) ==
                        DateUtils.parseDateStringToISO8601(it.update)
                -> {
                    // The cached row is changed here and written back at the end of this
                    // iteration.
                    existingInfo?.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                    ChapterReaderDisplay.STATUS_DOWNLOADED
                }

                // If the previous download is complete but the download timestamp differs from the story timestamp,
                // set the status to STATUS_UPDATE
                it.isCompleteDownload == true &&
                        existingInfo?.downloadAt != null &&
                        DateUtils.parseDateStringToISO8601(existingInfo.downloadAt) !=
                        DateUtils.parseDateStringToISO8601(it.update)
                -> {
                    existingInfo?.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                    ChapterReaderDisplay.STATUS_UPDATE
                }

                // Otherwise, set the status based on the existing download status, or STATUS_IDLE if not available
                else -> existingInfo?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
            }

            it.statusDownloadContent = status
            // Purchase state flows from the fresh list into the cache, while image path and
            // download time flow the other way.
            existingInfo?.isPurchased = it.isPurchased
            it.localImagePath = existingInfo?.localImagePath
            it.downloadAt = existingInfo?.downloadAt
            // Only chapters that already have a cached row are written. New chapters get no row
            // here.
            if (existingInfo != null) {
                instant.db.metaChapterDao().insertOne(existingInfo)
            }
        }
    }
}
