/*
 * Deletes one story's offline data when it is checked: it removes the chapter rows, then the
 * per-story preference data, then the library row. Each deleted item is then appended to a
 * caller-owned list so the caller can drop them from its own collections.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

// Removes a checked story's chapters, cached content and library entry, then records it as removed.
internal class MyShelfOfflineFragmentDeleteAllSelect(private val info: MetaLibraryOfflineInfo, private val fragment : MyShelfOfflineFragment, private val listRemover: MutableList<MetaLibraryOfflineInfo>) {
    operator fun invoke() {
        // Unchecked items are left untouched and are not added to listRemover.
        if (info.isChecked) {
            ContentOfflineManager.instant.db.metaChapterDao()
                .deleteAllByStoryId(info.id)
            // If the fragment has no context, the preference cleanup is skipped, but both database
            // deletions still run.
            fragment.context?.apply ctx@{
                PrefsOfflineContent().apply {
                    this.deleteAllChapterList(this@ctx, info.id)
                    this.deleteCharactor(this@ctx, info.id)
                    this.deleteStoryAllContent(this@ctx, info.id)
                    this.deleteStory(this@ctx, info.id)
                }
            }
            ContentOfflineManager.instant.db.libraryDao().delete(info)
            listRemover.add(info)
        }
    }
}
