/*
 * Deletes the offline data of one story if it is checked, and records it for the caller; unchecked
 * items are left alone. Chapter rows go first, then the preference-stored chapter list,
 * characters, content and story, and last the library row.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

internal suspend fun deleteAllSelectedComicOffline(
    item: MetaLibraryComicOfflineInfo,
    fragment: MyShelfComicOfflineFragment,
    listRemover: MutableList<MetaLibraryComicOfflineInfo>,
) {
    if (item.isChecked) {
        // Remove the stored chapters, the saved content and the library entry of the story
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .deleteAllByStoryId(item.id)

        // Preference cleanup is skipped when the fragment has no context, but both database
        // deletes still run.
        fragment.context?.let {
            val prefsManager = PrefsComicOfflineContent()
            prefsManager.deleteAllChapterList(it, item.id)
            prefsManager.deleteCharactor(it, item.id)
            prefsManager.deleteStoryAllContent(it, item.id)
            prefsManager.deleteStory(it, item.id)
        }

        ContentComicOfflineManager.instant.db.libraryDao().delete(item)
        // Nothing is removed from any list here; matched items only collect in listRemover for the
        // caller.
        listRemover.add(item)
    }
}
