/*
 * Room database holding InAppPriceModel rows behind inappPriceListDao, in the file
 * inapp_price_list_database. getDatabase builds it at most once per process, from the application
 * context, under the companion's lock.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.tunwalai.android.dao.InAppPriceListDao

/**
 * The in-app purchase prices last read from the store.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [InAppPriceModel::class],
    version = 1,
    exportSchema = false
)
/**
 * No type converters are declared, so each field of InAppPriceModel must map to a column type Room
 * stores directly.
 */
abstract class InAppPriceListDatabase : RoomDatabase() {
    abstract fun inappPriceListDao(): InAppPriceListDao

    companion object {
        @Volatile
        private var INSTANCE: InAppPriceListDatabase? = null

        fun getDatabase(context: Context): InAppPriceListDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    InAppPriceListDatabase::class.java,
                    "inapp_price_list_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
