/*
 * Room database holding ComicChapterEntity rows, reached through comicDao and stored in the file
 * comic_database. getDatabase builds it lazily under the companion's lock and returns that same
 * instance to every later caller.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.dao.ComicDao
import com.melnevex.tunwalai.android.database.converters.ComicChapterImageTypeConverter
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity

/**
 * The writer's comic chapter drafts on this device.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [ComicChapterEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * ComicChapterImageTypeConverter is available to every entity and DAO of this database.
 */
@TypeConverters(ComicChapterImageTypeConverter::class)
abstract class ComicDatabase : RoomDatabase() {
    abstract fun comicDao(): ComicDao

    companion object {
        @Volatile
        private var INSTANCE: ComicDatabase? = null

        fun getDatabase(context: Context): ComicDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock: two threads can both see null above, but only the
                // first to enter builds, and the second returns its instance.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ComicDatabase::class.java,
                    "comic_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
