/*
 * Room data-access interface for library_comic_offline, reading, replacing, updating and deleting
 * library entries by id.
 */
package com.melnevex.shared.models.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MetaLibraryComicDao {

  @Query("SELECT * FROM library_comic_offline WHERE id IN (:id) ")
  fun loadAllByIds(id: String): MetaLibraryComicOfflineInfo?

  @Query("SELECT * FROM library_comic_offline")
  fun getAll(): List<MetaLibraryComicOfflineInfo>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOne(vararg metaLib: MetaLibraryComicOfflineInfo)

  @Delete
  fun delete(metaLib: MetaLibraryComicOfflineInfo)

  @Query("Delete FROM library_comic_offline WHERE id IN (:id)")
  fun delete(id: String)

  @Update
  fun updateAll(metaLib: MetaLibraryComicOfflineInfo)

  /**
   * Changes only downloadedAt on the row whose id equals storyId; an unknown id updates nothing.
   */
  @Query("UPDATE library_comic_offline SET downloadedAt = :downloadedAt WHERE id = :storyId")
  fun updateStoryDownloadDateTime(storyId: String, downloadedAt: String)
}
