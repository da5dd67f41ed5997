/*
 * Appends every stored library entry to the given list, newest row first, then stamps each entry
 * with its count of offline chapters.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager

internal class MyShelfOfflineFragmentFetchDatabase(private val listOffline: MutableList<MetaLibraryOfflineInfo>) {
    operator fun invoke() {
        // The list is appended to rather than cleared, so any existing entries remain and are
        // recounted by the loop below.
        listOffline.addAll(ContentOfflineManager.instant.db.libraryDao().getAll().asReversed())
        listOffline.forEach {
            // Makes one DAO query per entry, so a shelf of 20 stories issues 20 count queries.
            it.totalOfflineChapter =
                ContentOfflineManager.instant.db.metaChapterDao().getTotalOfflineChapterFromStoryId(it.id)
        }
    }
}
