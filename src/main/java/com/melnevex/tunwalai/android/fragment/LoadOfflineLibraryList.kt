/*
 * Appends every library row to the given list, in reverse of the order the DAO returns, then fills
 * each row's offline chapter count with one query per story.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

internal suspend fun loadOfflineLibraryList(listOffline: MutableList<MetaLibraryComicOfflineInfo>) {
    listOffline.addAll(
        ContentComicOfflineManager.instant.db.libraryDao().getAll().asReversed().toMutableList()
    )
    // This loops over the whole list, so rows that were already in it before the call are counted
    // again too.
    listOffline.forEach {
        it.totalOfflineChapter =
            ContentComicOfflineManager.instant.db.metaChapterDao()
                .getTotalOfflineChapterFromStoryId(it.id)
    }
}
