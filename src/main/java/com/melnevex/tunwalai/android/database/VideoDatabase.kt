/*
 * Declares a Room database with a single entity table and its DAO, reached only through
 * getDatabase, which builds it on the first call under a lock on the companion and returns that
 * same object afterward.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.database.model.VideoEntity

/**
 * Progress of the video episodes watched on this device.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [VideoEntity::class],
    version = 1,
    exportSchema = false
)
abstract class VideoDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao

    companion object {
        @Volatile
        private var INSTANCE: VideoDatabase? = null

        /**
         * Same double-checked pattern as ReviewDatabase, but on its own file, video_database, so
         * the two databases share no tables and no instance.
         */
        fun getDatabase(context: Context): VideoDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    VideoDatabase::class.java,
                    "video_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
