/*
 * Room database holding DraftEbookContentInfo rows behind ebookDao, in the file ebook_database.
 * getDatabase builds it at most once under the companion's lock, from the application context, and
 * returns that instance afterwards.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.dao.EbookDao
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

/**
 * The writer's ebook content drafts on this device.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [DraftEbookContentInfo::class],
    version = 1,
    exportSchema = false
)
/**
 * BaseSegmentConverter applies to every entity and DAO of this database.
 */
@TypeConverters(BaseSegmentConverter::class)
abstract class EbookDatabase : RoomDatabase() {
    abstract fun ebookDao(): EbookDao

    companion object {
        @Volatile
        private var INSTANCE: EbookDatabase? = null

        fun getDatabase(context: Context): EbookDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock, so a thread that waited while another built the
                // database returns that one instead of building a second.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    EbookDatabase::class.java,
                    "ebook_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
