/*
 * Removes the locally stored data for the activity's current story. It deletes the story's chapter
 * metadata rows in the database, then its saved chapter list, character data, content and detail
 * from the offline prefs, and finally its library entry.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

fun OfflineStoryDetailV2Activity.deleteStoryLocal() {
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)
    PrefsOfflineContent().apply {
        deleteAllChapterList(this@deleteStoryLocal, storyId)
        deleteCharactor(this@deleteStoryLocal, storyId)
        deleteStoryAllContent(this@deleteStoryLocal, storyId)
        deleteStory(this@deleteStoryLocal, storyId)
    }
    ContentOfflineManager.instant.db.libraryDao().delete(storyId)
}
