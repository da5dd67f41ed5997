/*
 * Hands a chapter list to the offline download manager, and always clears the enqueuing flag
 * afterwards, even if starting the download throws.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

suspend fun StoryDetailActivityV3.enqueueDownload(listChapterDisplay: ListChapterDisplay) {
    try {
        DownloadOfflineManager.startDownload(this, listChapterDisplay)
    } finally {
        isEnqueuingDownload = false
    }
}
