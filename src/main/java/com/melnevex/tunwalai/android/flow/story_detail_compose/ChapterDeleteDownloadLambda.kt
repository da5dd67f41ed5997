/*
 * Removes one chapter's offline copy when invoked: its preference record, its folder under the
 * app's files directory, and then its stored metadata, rewritten from the chapter model. That
 * model is reset in place, so any holder of the same object sees it as idle and not downloaded.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import java.io.File

/** Clears a chapter's offline content and resets its download state. */
class ChapterDeleteDownloadLambda(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
    private val chapterId: String,
    private val chapter: ChapterModel,
) {
    operator fun invoke() {
        PrefsOfflineContent().deleteContent(viewModel.appContext, storyId, chapterId)
        // The folder is filesDir/storyId/chapterId; a false result from deleteRecursively is
        // ignored.
        File(File(viewModel.appContext.filesDir, storyId), chapterId).deleteRecursively()
        chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
        chapter.haveUpdateContent = false
        chapter.isCompleteDownload = false
        ContentOfflineManager.instant.db.metaChapterDao().insertOne(DbChapterReaderInfo(storyId, chapter))
    }
}
