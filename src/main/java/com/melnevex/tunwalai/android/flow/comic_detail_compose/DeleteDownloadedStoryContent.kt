/*
 * Removes a story's offline data (chapter metadata and the library entry from the database, plus
 * chapter lists, character, content and story records from the preference store), then resets the
 * view model's chapter lists and fetches the top list again.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

suspend fun ComicDetailComposeViewModel.deleteDownloadedStoryContent(
    storyId: String,
): ListChaptersModel? {
    val chapterMetaLocal = ContentComicOfflineManager.instant.db.metaChapterDao()
    chapterMetaLocal.deleteAllByStoryId(storyId)

    val contentLocal = PrefsComicOfflineContent()
    contentLocal.deleteAllChapterList(appContext, storyId)
    contentLocal.deleteCharactor(appContext, storyId)
    contentLocal.deleteStoryAllContent(appContext, storyId)
    contentLocal.deleteStory(appContext, storyId)

    val libSto = ContentComicOfflineManager.instant.db.libraryDao()
    libSto.delete(storyId)

    // Both lists are cleared before the refetch so neither keeps data built from the deleted
    // offline copy; the fetched value, possibly null, is stored and returned.
    topChapterListModel = null
    allChapterListModel = null
    showAllContent = true
    fetchTopChapterListModel(storyId).also { topChapterListModel = it }

    return topChapterListModel
}
