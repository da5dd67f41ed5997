/*
 * Resets one downloaded chapter to the not-downloaded state on the IO dispatcher. It deletes the
 * chapter's stored content and its files folder, clears its download flags, and writes the updated
 * record back to the database. After that, it hides the loading dialog and redraws that chapter's
 * row in the list.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OfflineStoryDetailV2Activity.onActionChapterInfo(loading: TransparentProgressDialog, info: ChapterAction) {
    withContext(Dispatchers.IO) {
        PrefsOfflineContent().apply {
            // If the chapter id is null, the prefs content is deleted under the id "0", and the
            // folder deletion below is skipped.
            deleteContent(this@onActionChapterInfo, storyId, info.chapterInfo.id ?: "0")
        }
        // Chapter files live in filesDir/storyId/chapterId; deleteRecursively removes that folder
        // together with everything inside it.
        info.chapterInfo.id?.let { File(File(filesDir, storyId), it).deleteRecursively() }
        info.chapterInfo.apply {
            statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
            haveUpdateContent = false
            isCompleteDownload = false
            downloadAt = null
        }
        // The record is built from the reset chapterInfo, so the stored row matches the idle state
        // shown in the list.
        ContentOfflineManager.instant.db.metaChapterDao()
            .insertOne(DbChapterReaderInfo(storyId, info.chapterInfo))
    }
    // These run only after the IO block has finished, back on the coroutine's original dispatcher.
    loading.dismiss()
    adapter.notifyItemChanged(info.position)
}
