package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

fun OfflineStoryDetailV2Activity.deleteThisStory() {
    // Removes every offline trace of storyId: chapter metadata rows, the stored chapter list,
    // characters and content, then the library entry.
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)
    PrefsOfflineContent().apply {
        deleteAllChapterList(this@deleteThisStory, storyId)
        deleteCharactor(this@deleteThisStory, storyId)
        deleteStoryAllContent(this@deleteThisStory, storyId)
        deleteStory(this@deleteThisStory, storyId)
    }
    ContentOfflineManager.instant.db.libraryDao().delete(storyId)
}
