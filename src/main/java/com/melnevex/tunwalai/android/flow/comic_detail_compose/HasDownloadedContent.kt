/*
 * Reports whether any chapter of a story is stored offline by counting its offline chapter rows in
 * the local database.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

internal suspend fun hasDownloadedContent(storyId: String): Boolean {
    // Any exception while querying is treated as having no downloads.
    return runCatching {
        val totalOfflineChapters = ContentComicOfflineManager.instant.db
            .metaChapterDao()
            .getTotalOfflineChapterFromStoryId(storyId)
        totalOfflineChapters > 0
    }.getOrDefault(false)
}
