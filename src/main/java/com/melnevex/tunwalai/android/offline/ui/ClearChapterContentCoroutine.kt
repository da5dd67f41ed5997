/*
 * Resets one downloaded chapter to a not-downloaded state. It removes its stored content entry and
 * its on-disk folder, resets its status fields in memory, and writes the updated record back
 * through the chapter DAO.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import java.io.File

class ClearChapterContentCoroutine(
    private val activity: OfflineComicDetailV2Activity,
    private val info: ChapterAction
) {
    fun run(){
        PrefsComicOfflineContent().run {
            // A null chapter id is passed here as "0", whereas the next line skips the folder
            // deletion for a null id; the folder is filesDir/storyId/chapterId.
            deleteContent(activity, activity.storyId, info.chapterInfo.id.run { this ?: "0" })
            info.chapterInfo.id?.let { File(File(activity.filesDir, activity.storyId), it).deleteRecursively() }
        }

        info.chapterInfo.run {
            statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
            haveUpdateContent = false
            isCompleteDownload = false
            downloadAt = null
        }
        ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(
            DbComicChapterReaderInfo(
                activity.storyId,
                info.chapterInfo
            )
        )
    }
}
