/*
 * Hands the chapter list to the offline download manager and, through finally, clears the
 * activity's enqueuing flag whether the call returns, throws or is cancelled.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

class ComicDetailDownloadTask(
    private val activity: ComicDetailActivity,
    private val listChapterDisplay: DownloadService.ListChapterDisplay
) {
    suspend fun execute() {
        try {
            DownloadOfflineManager.startDownloadComic(activity, listChapterDisplay)
        } finally {
            activity.isEnqueuingDownload = false
        }
    }
}
