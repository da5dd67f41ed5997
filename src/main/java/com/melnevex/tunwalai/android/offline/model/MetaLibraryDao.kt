/*
 * Room data-access interface for the library_offline table: it reads every row or one row by id,
 * inserts rows and replaces them on conflict, deletes by entity or by id, and rewrites a row's
 * downloadedAt value.
 */
package com.melnevex.tunwalai.android.offline.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

@Dao
interface MetaLibraryDao {
    @Query("SELECT * FROM library_offline")
    fun getAll(): List<MetaLibraryOfflineInfo>

    /**
     * The single id is bound into the IN list, and null is returned when no row matches it.
     */
    @Query("SELECT * FROM library_offline WHERE id IN (:id) ")
    fun loadAllByIds(id: String): MetaLibraryOfflineInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(vararg metaLib: MetaLibraryOfflineInfo)

    @Delete
    fun delete(metaLib: MetaLibraryOfflineInfo)

    @Query("Delete FROM library_offline WHERE id IN (:id)")
    fun delete(id: String)

    @Query("UPDATE library_offline SET downloadedAt = :downloadedAt WHERE id = :storyId")
    fun updateStoryDownloadDateTime(storyId: String, downloadedAt: String)
}
