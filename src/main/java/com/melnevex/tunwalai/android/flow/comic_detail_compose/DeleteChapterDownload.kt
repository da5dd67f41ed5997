/*
 * Removes one downloaded chapter by clearing its prefs entry and on-disk folder, then resetting
 * its download flags and writing it back to the offline database.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

import java.io.File

fun deleteChapterDownload(viewModel: ComicDetailComposeViewModel, storyId: String, chapterId: String, chapter: ChapterModel) {
    PrefsComicOfflineContent().deleteContent(viewModel.appContext, storyId, chapterId)
    // Chapter files sit under filesDir/storyId/chapterId, and deleteRecursively removes the folder
    // with everything inside it.
    File(File(viewModel.appContext.filesDir, storyId), chapterId).deleteRecursively()
    chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
    chapter.haveUpdateContent = false
    chapter.isCompleteDownload = false
    // Saves the reset flags so the stored row matches the idle state.
    ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, chapter))
}
