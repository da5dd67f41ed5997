/*
 * Room access to comic_chapter_info, looked up by chapter id or grouped by storyId. Whole chapters
 * are written with replace-on-conflict. They are read back once through suspend calls, or as a
 * Flow that emits again whenever the table changes.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ComicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComicChapterData(data: ComicChapterEntity)

    /**
     * Returns the same rows as getComicList, read a single time instead of observed.
     */
    @Query("SELECT * FROM comic_chapter_info WHERE storyId = :storyId")
    suspend fun getComicListAsync(storyId: String): List<ComicChapterEntity>?

    @Query("SELECT * FROM comic_chapter_info WHERE storyId = :storyId")
    fun getComicList(storyId: String): Flow<List<ComicChapterEntity?>>

    /**
     * Returns null when no chapter has that id.
     */
    @Query("SELECT * FROM comic_chapter_info WHERE id = :chapterId")
    suspend fun getComicChapter(chapterId: String): ComicChapterEntity?

    @Query("DELETE FROM comic_chapter_info WHERE id = :chapterId")
    suspend fun deleteComicChapter(chapterId: String): Int?

    @Query("SELECT COUNT(id) FROM comic_chapter_info WHERE storyId = :storyId AND isOnline = 0")
    suspend fun getStoryLocalDraftCount(storyId: Int): Int?
}
