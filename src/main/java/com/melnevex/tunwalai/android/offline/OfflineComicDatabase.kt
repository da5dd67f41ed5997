/*
 * A Room database holding offline comic library metadata and comic chapter reader rows, and
 * exposing two DAOs for them. Version 6 must be raised whenever either entity's schema changes.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melnevex.shared.models.offline.DbChapterReaderComicDao
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.offline.MetaLibraryComicDao
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

@Database(entities = [MetaLibraryComicOfflineInfo::class, DbComicChapterReaderInfo::class], version = 6)
abstract class OfflineComicDatabase: RoomDatabase() {
    abstract fun libraryDao(): MetaLibraryComicDao
    abstract fun metaChapterDao():DbChapterReaderComicDao
}
