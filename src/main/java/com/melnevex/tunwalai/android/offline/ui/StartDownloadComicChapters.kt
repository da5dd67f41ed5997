/*
 * Starts downloading the chapters in a ListChapterDisplay for the given activity by passing both
 * straight to DownloadOfflineManager.startDownloadComic.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.DownloadService.ListChapterDisplay
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager

suspend fun startDownloadComicChapters(
    activity: OfflineComicDetailV2Activity,
    display: ListChapterDisplay,
) {
    DownloadOfflineManager.startDownloadComic(activity, display)
}
