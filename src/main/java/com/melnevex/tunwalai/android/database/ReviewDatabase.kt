/*
 * Declares the Room database for the review cache over seven entity tables, with one accessor for
 * each of its three DAOs. Callers obtain it only through the companion's getDatabase, which builds
 * the database on the first call and returns that same object on every later call. The
 * IntListConverter registered on the class applies to every entity and DAO in this database. The
 * version and entity list here must agree with the schema that the implementing class creates and
 * validates.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.converter.IntListConverter
import com.melnevex.tunwalai.android.dao.RemoteKeysDao
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao

/**
 * Reviews and review replies cached for paging, with their remote keys.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [
        ReviewInfoModel::class,
        MyReviewInfoModel::class,
        LikedReviewInfoModel::class,
        ReviewCountModel::class,
        ReviewStatInfoModel::class,
        ReplyReviewInfoModel::class,
        RemoteKeys::class,
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(IntListConverter::class)
abstract class ReviewDatabase : RoomDatabase() {
    abstract fun reviewDao(): ReviewDao

    abstract fun reviewRepliedDao(): ReviewRepliedDao

    abstract fun remoteKeysDao(): RemoteKeysDao

    companion object {
        @Volatile
        private var INSTANCE: ReviewDatabase? = null

        /**
         * Double-checked locking: the first INSTANCE read skips the lock once a database exists;
         * inside synchronized the null check is repeated, so two threads racing on the first call
         * build only one database. applicationContext is passed so the singleton never holds on to
         * an activity.
         */
        fun getDatabase(context: Context): ReviewDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ReviewDatabase::class.java,
                    "review_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
