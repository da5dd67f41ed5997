/*
 * Keeps RemoteKeys rows looked up by label. insertAll writes a single row, replacing any row with
 * the same primary key, and getRemoteKeys gives null when no row has the label.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.RemoteKeys

@Dao
interface RemoteKeysDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(remoteKey: RemoteKeys)

    @Query("SELECT * FROM remote_keys WHERE label = :label")
    suspend fun getRemoteKeys(label: String): RemoteKeys?

    @Query("DELETE FROM remote_keys WHERE label = :label")
    suspend fun clearRemoteKeys(label: String)
}
