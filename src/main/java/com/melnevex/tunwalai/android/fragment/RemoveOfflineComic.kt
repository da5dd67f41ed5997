package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

/**
 * Removes the stored chapters, the saved content and the library entry of each story in [items];
 * [item], the story the user acted on, is removed as well when [items] does not hold it. Runs the
 * database work on the caller's dispatcher (the callers switch to IO). Without a context the saved
 * prefs content stays behind, but the database rows are still deleted.
 */
internal fun MyShelfComicOfflineFragment.removeOfflineComic(
    item: MetaLibraryComicOfflineInfo,
    items: List<MetaLibraryComicOfflineInfo>
) {
    val toRemove = if (items.contains(item)) items else items + item
    toRemove.forEach { story ->
        ContentComicOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(story.id)
        context?.let {
            val prefsManager = PrefsComicOfflineContent()
            prefsManager.deleteAllChapterList(it, story.id)
            prefsManager.deleteCharactor(it, story.id)
            prefsManager.deleteStoryAllContent(it, story.id)
            prefsManager.deleteStory(it, story.id)
        }
        ContentComicOfflineManager.instant.db.libraryDao().delete(story)
    }
}
