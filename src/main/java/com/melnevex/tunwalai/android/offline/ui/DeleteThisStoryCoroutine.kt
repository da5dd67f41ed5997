/*
 * Removes the offline data of the activity's story: its chapter metadata rows; the chapter list,
 * character, content and story entries held by PrefsComicOfflineContent; and, last, its library
 * entry.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

class DeleteThisStoryCoroutine(private val activity: OfflineComicDetailV2Activity) {
    /**
     * Nothing here switches dispatcher, so every call runs on the caller's thread.
     */
    fun run(){
        ContentComicOfflineManager.getInstant().db.metaChapterDao().deleteAllByStoryId(activity.storyId)
        PrefsComicOfflineContent().apply {
            deleteAllChapterList(activity, activity.storyId)
            deleteCharactor(activity, activity.storyId)
            deleteStoryAllContent(activity, activity.storyId)
            deleteStory(activity, activity.storyId)
        }
        ContentComicOfflineManager.getInstant().db.libraryDao().delete(activity.storyId)
    }
}
