/*
 * Exposes one DataStore that keeps the EditStoryChapters proto in a file, reading and writing it
 * through EditStoryChaptersSerializer.
 */
package com.melnevex.tunwalai.android.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.melnevex.tunwalai.android.EditStoryChapters
import com.melnevex.tunwalai.android.datastore.serializer.EditStoryChaptersSerializer

class DataStoreFactory(context: Context) {
    private val Context._editStoryChaptersDataStore: DataStore<EditStoryChapters> by dataStore(
        fileName = "EditStoryChapters",
        serializer = EditStoryChaptersSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler<EditStoryChapters> {
            // When a read fails with a CorruptionException, the file's content is replaced by this
            // empty default message, so collectors get it instead of the error.
            EditStoryChapters.getDefaultInstance()
        }
    )

    val editStoryChapterDataStore: DataStore<EditStoryChapters> = context._editStoryChaptersDataStore
}
