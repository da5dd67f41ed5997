/*
 * Room DAO over the TunwalaiAnalytic table that reads all rows, inserts one, and deletes one.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TunwalaiAnalayticDao {
    @Query("Select * FROM TunwalaiAnalytic ")
    fun getAllTransactionCache(): List<TunwalaiAnalyticTransactionInfo>

    /**
     * With IGNORE, inserting a uuid that already exists keeps the stored row and drops the new
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOne(info: TunwalaiAnalyticTransactionInfo)

    @Delete
    fun delete(info: TunwalaiAnalyticTransactionInfo)
}
