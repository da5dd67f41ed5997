/*
 * Returns one chapter to the not-downloaded state. Its stored content and its
 * filesDir/storyId/chapterId folder are removed, its download flags are cleared, and its metadata
 * row is saved again.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

import java.io.File

fun ComicDetailActivity.resetChapterDownload(action: ChapterAction) {
    PrefsComicOfflineContent().deleteContent(
        this,
        storyId,
        action.chapterInfo.id ?: "0"
    )
    // For a null id the folder delete is skipped entirely.
    action.chapterInfo.id?.let { chapterId ->
        File(
            File(filesDir, storyId),
            chapterId
        ).deleteRecursively()
    }
    action.chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
    action.chapterInfo.haveUpdateContent = false
    action.chapterInfo.completeDownload = false
    // Saves the idle, incomplete chapter state under storyId.
    ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(
        DbComicChapterReaderInfo(
            storyId,
            action.chapterInfo
        )
    )
}
