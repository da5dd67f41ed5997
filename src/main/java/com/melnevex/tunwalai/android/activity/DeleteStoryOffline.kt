/*
 * Removes all offline data for the activity's story, keyed by storyId: first the chapter metadata
 * rows, then the stored chapter list, characters, content and story record, and last the library
 * entry.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

fun ComicDetailActivity.deleteStoryOffline() {
    ContentComicOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)
    val activity = this
    PrefsComicOfflineContent().run {
        deleteAllChapterList(activity, activity.storyId)
        deleteCharactor(activity, activity.storyId)
        deleteStoryAllContent(activity, activity.storyId)
        deleteStory(activity, activity.storyId)
    }
    ContentComicOfflineManager.instant.db.libraryDao().delete(storyId)
}
