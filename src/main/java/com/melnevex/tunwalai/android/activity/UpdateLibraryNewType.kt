/*
 * Marks a story's library entry as new type. It writes only when the entry exists and its flag is
 * exactly false.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

fun updateLibraryNewType(storyId: String) {
    val db = ContentComicOfflineManager.instant.db

    val info = db.libraryDao().loadAllByIds(storyId)
    if (info != null && info.isNewType == false) {
        info.isNewType = true
        db.libraryDao().updateAll(info)
    }
}
