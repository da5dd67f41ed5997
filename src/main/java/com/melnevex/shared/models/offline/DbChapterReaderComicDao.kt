/*
 * Room data-access interface for the chapter_comic_offline table, whose rows are chapters grouped
 * by storyId. Callers read one chapter, a story's chapters or a count of finished downloads,
 * either once or as LiveData that Room re-emits after table writes, and save rows with replace or
 * ignore conflict handling.
 */
package com.melnevex.shared.models.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbChapterReaderComicDao {
    /**
     * A single String binds one value, so this matches one id; no match returns null.
     */
    @Query("SELECT * FROM chapter_comic_offline WHERE id IN (:id) order by indexOrder,id  ")
    fun loadAllByIds(id: String): DbComicChapterReaderInfo?

    @Query("SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (:storyId) AND isCompleteDownload")
    fun getTotalOfflineChapterFromStoryId(storyId: String): Int

    @Query("SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (:storyId) AND isCompleteDownload")
    fun getTotalOfflineChapterFromStoryIdLiveData(storyId: String): LiveData<Int>

    @Query("SELECT * FROM chapter_comic_offline WHERE storyId IN (:storyId);")
    fun getAllFromStoryId(storyId: String): List<DbComicChapterReaderInfo>?

    @Query("SELECT * FROM chapter_comic_offline WHERE storyId IN (:storyId) AND id IN (:chapterId);")
    fun getAllFromStoryIdWithTheSameChapterId(
        storyId: String,
        chapterId: List<String>
    ): List<DbComicChapterReaderInfo>?

    @Query("SELECT * FROM chapter_comic_offline WHERE storyId IN (:storyId) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);")
    fun getChapterDownloadStatusLiveData(storyId: String): LiveData<List<DbComicChapterReaderInfo>>

    /**
     * SQLite's IS NOT is true for NULL, so rows with a null statusDownloadContent are returned
     * along with every value other than 0 and 2.
     */
    @Query("SELECT * FROM chapter_comic_offline WHERE storyId IN (:storyId) AND (statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2);")
    fun getChapterStatusDownloading(storyId: String): List<DbComicChapterReaderInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(metaChapters: List<DbComicChapterReaderInfo>)

    /**
     * Rows whose key already exists keep their stored values and the incoming copies are dropped,
     * unlike insertAll.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnore(metaChapters: List<DbComicChapterReaderInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(metaChapters: DbComicChapterReaderInfo)

    @Delete
    fun delete(metaChapters: DbComicChapterReaderInfo)

    @Query("Delete FROM chapter_comic_offline WHERE id IN (:id)")
    fun deleteByChapter(id: String)

    @Query("Delete FROM chapter_comic_offline WHERE storyId IN (:storyId)")
    fun deleteAllByStoryId(storyId: String)
}
