/*
 * Passes one chapter and the detail activity to DownloadOfflineManager, which starts that
 * chapter's offline download.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

private suspend fun startChapterDownload(activity: OfflineStoryDetailV2Activity, it: ListChapterDisplay) {
    DownloadOfflineManager.startDownload(activity, it)
}
