/*
 * Removes one chapter's offline copy for the story in StoryDetailActivityV3, resets its download
 * flags to idle and writes that record back to the chapter metadata table.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

import java.io.File

fun StoryDetailActivityV3.deleteChapterContent(info: ChapterAction) {
    val prefsOfflineContent = PrefsOfflineContent()
    // A null chapter id is passed here as "0", while the directory deletion below is skipped for
    // it.
    prefsOfflineContent.deleteContent(
        this,
        storyId,
        info.chapterInfo.id ?: "0"
    )

    info.chapterInfo.id?.let {
        val tempChapterDirectory = File(File(filesDir, storyId), it)
        tempChapterDirectory.deleteRecursively()
    }

    info.chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
    info.chapterInfo.haveUpdateContent = false
    info.chapterInfo.isCompleteDownload = false

    // Saved after the flags are reset, so the stored row reads as not downloaded.
    ContentOfflineManager.getInstant().getDb().metaChapterDao().insertOne(
        DbChapterReaderInfo(storyId, info.chapterInfo)
    )
}
