/*
 * Room database holding ReactionAvailableEntity rows behind reactionAvailableDao, in the file
 * reaction_available_database. getDatabase returns one instance per process, built lazily from the
 * application context.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnevex.shared.models.reaction.ReactionAvailableEntity
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao

/**
 * The reactions a reader can give, as last read from the server.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [ReactionAvailableEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ReactionAvailableDatabase : RoomDatabase() {
    abstract fun reactionAvailableDao(): ReactionAvailableDao

    companion object {
        @Volatile
        private var INSTANCE: ReactionAvailableDatabase? = null

        fun getDatabase(context: Context): ReactionAvailableDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so racing first calls build only one instance.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ReactionAvailableDatabase::class.java,
                    "reaction_available_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
