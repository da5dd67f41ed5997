/*
 * Room database at schema version 1 holding the TunwalaiAnalytic and TunwalaiNovelAnalytic tables,
 * with a Room-generated DAO.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TunwalaiAnalyticTransactionInfo::class, TunwalaiNovelAnalyticTransactionInfo::class], version = 1)
abstract class TunwalaiAnalyticDatabase : RoomDatabase() {
   abstract fun getAnalyticDao(): TunwalaiAnalayticDao
}
