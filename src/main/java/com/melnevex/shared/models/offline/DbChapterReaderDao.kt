/*
 * Room data-access interface for the chapter_offline table, with the same queries and write rules
 * as the chapter_comic_offline interface above. Rows are read by chapter id or by storyId, counted
 * when isCompleteDownload is set, and removed one row, one chapter or one whole story at a time.
 */
package com.melnevex.shared.models.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbChapterReaderDao {
    @Query("SELECT * FROM chapter_offline WHERE id IN (:id) order by indexOrder,id  ")
    fun loadAllByIds(id: String): DbChapterReaderInfo?

    @Query("SELECT COUNT() FROM chapter_offline WHERE storyId IN (:storyId) AND isCompleteDownload")
    fun getTotalOfflineChapterFromStoryId(storyId: String): Int

    /**
     * Counts rows whose isCompleteDownload is non-null and non-zero, and emits a new count
     * whenever chapter_offline changes.
     */
    @Query("SELECT COUNT() FROM chapter_offline WHERE storyId IN (:storyId) AND isCompleteDownload")
    fun getTotalOfflineChapterFromStoryIdLiveData(storyId: String): LiveData<Int>

    @Query("SELECT * FROM chapter_offline WHERE storyId IN (:storyId);")
    fun getAllFromStoryId(storyId: String): List<DbChapterReaderInfo>?

    @Query("SELECT * FROM chapter_offline WHERE storyId IN (:storyId) AND id IN (:chapterId);")
    fun getAllFromStoryIdWithTheSameChapterId(
        storyId: String,
        chapterId: List<String>
    ): List<DbChapterReaderInfo>?

    @Query("SELECT * FROM chapter_offline WHERE storyId IN (:storyId) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);")
    fun getChapterDownloadStatusLiveData(storyId: String): LiveData<List<DbChapterReaderInfo>>

    /**
     * Because IS NOT treats NULL as a distinct value, a row with a null statusDownloadContent also
     * passes both tests.
     */
    @Query("SELECT * FROM chapter_offline WHERE storyId IN (:storyId) AND (statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2);")
    fun getChapterStatusDownloading(storyId: String): List<DbChapterReaderInfo>

    /**
     * REPLACE deletes a conflicting row and inserts the new one, so every column is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(metaChapters: List<DbChapterReaderInfo>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnore(metaChapters: List<DbChapterReaderInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(metaChapters: DbChapterReaderInfo)

    @Delete
    fun delete(metaChapters: DbChapterReaderInfo)

    @Query("Delete FROM chapter_offline WHERE id IN (:id)")
    fun deleteByChapter(id: String)

    @Query("Delete FROM chapter_offline WHERE storyId IN (:storyId)")
    fun deleteAllByStoryId(storyId: String)
}
