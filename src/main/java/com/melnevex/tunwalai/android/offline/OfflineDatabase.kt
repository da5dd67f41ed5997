/*
 * A Room database pairing MetaLibraryOfflineInfo library metadata with DbChapterReaderInfo chapter
 * rows through two DAOs. Its layout mirrors OfflineComicDatabase but with different entities, also
 * at version 6.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melnevex.shared.models.offline.DbChapterReaderDao
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.offline.model.MetaLibraryDao

@Database(entities = [MetaLibraryOfflineInfo::class, DbChapterReaderInfo::class], version = 6)
abstract class OfflineDatabase: RoomDatabase() {
    abstract fun libraryDao(): MetaLibraryDao
    abstract fun metaChapterDao():DbChapterReaderDao
}
