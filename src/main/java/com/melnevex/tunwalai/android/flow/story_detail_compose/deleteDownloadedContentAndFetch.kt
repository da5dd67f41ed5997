/*
 * Wipes a story's offline data (chapter metadata rows, the preference-stored chapter list,
 * characters, content and story entry, and its library row), then fetches the top chapter list
 * again.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

internal fun StoryDetailComposeViewModel.deleteDownloadedContentAndFetch(storyId: String): ListChaptersModel? {
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)

    val prefsOfflineContent = PrefsOfflineContent()
    prefsOfflineContent.deleteAllChapterList(appContext, storyId)
    prefsOfflineContent.deleteCharactor(appContext, storyId)
    prefsOfflineContent.deleteStoryAllContent(appContext, storyId)
    prefsOfflineContent.deleteStory(appContext, storyId)
    ContentOfflineManager.instant.db.libraryDao().delete(storyId)

    // Cleared first, so a null fetch result leaves no stale downloaded chapters behind; only the
    // top list is refilled.
    topChapterListModel = null
    allChapterListModel = null
    showAllContent = true
    val chapterListModel = fetchTopChapterListModel(storyId)
    topChapterListModel = chapterListModel
    return chapterListModel
}
