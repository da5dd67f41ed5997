/*
 * Wipes the current story's offline data, all keyed by storyId: its chapter metadata rows, the
 * preference-stored chapter list, characters, contents and story, and finally its library entry.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

fun StoryDetailActivityV3.deleteThisStory() {
    ContentOfflineManager.getInstant().getDb().metaChapterDao().deleteAllByStoryId(storyId)

    val prefsOfflineContent = PrefsOfflineContent()
    prefsOfflineContent.deleteAllChapterList(this, storyId)
    prefsOfflineContent.deleteCharactor(this, storyId)
    prefsOfflineContent.deleteStoryAllContent(this, storyId)
    prefsOfflineContent.deleteStory(this, storyId)

    ContentOfflineManager.getInstant().getDb().libraryDao().delete(storyId)
}
