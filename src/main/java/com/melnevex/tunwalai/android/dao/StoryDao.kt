/*
 * Room access to story drafts: story detail, introduction and per-chapter novel_content_body rows.
 * The same tables are read through LiveData, an RxJava Observable, suspend calls or blocking
 * calls. Chapter lists skip the row whose id is 'preview'.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import io.reactivex.Observable

@Dao
interface StoryDao {

    /*
    New Story Detail
     */
    @Query("SELECT * FROM novel_story_detail WHERE storyId = :storyId")
    fun getStoryDetail(storyId: String): LiveData<StoryDetailInfo?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStory(info: StoryDetailInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createIntro(info: NovelIntroInfo)

    @Query("SELECT * FROM novel_story_detail")
    fun getStoryListObservable(): Observable<MutableList<StoryDetailInfo>>

    @Query("SELECT * FROM novel_introduction WHERE storyId = :storyId")
    fun getIntroStory(storyId: String): LiveData<NovelIntroInfo?>

    @Query("DELETE FROM novel_introduction WHERE storyId = :storyId")
    fun deleteIntroStory(storyId: String)

    /*
    New Story Chapter for each Story
     */

    @Query("SELECT * FROM novel_content_body WHERE storyId = :id AND NOT id = 'preview'")
    fun getStoryChapter(id: String): LiveData<MutableList<ReqUpdateNovelBody>>

    /**
     * Insert with REPLACE either writes a new row or overwrites the row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapter(info: ReqUpdateNovelBody)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateChapter(info: ReqUpdateNovelBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChapterAsync(info: ReqUpdateNovelBody)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChapterAsync(info: ReqUpdateNovelBody)

    @Query("SELECT * FROM novel_content_body WHERE id = :id")
    fun getChapterLiveData(id: String): LiveData<ReqUpdateNovelBody?>

    /**
     * Returns null when no chapter has that id.
     */
    @Query("SELECT * FROM novel_content_body WHERE id = :id")
    suspend fun getChapterInfo(id: String): ReqUpdateNovelBody?

    @Query("SELECT * FROM novel_content_body WHERE id = :id")
    fun getChapterInfoSync(id: String): ReqUpdateNovelBody

    /**
     * Removes a row by id, whereas ChatDao.deleteChapter removes rows from the same table by
     * chapterId.
     */
    @Query("DELETE FROM novel_content_body WHERE id = :id")
    fun deleteChapter(id: String)

    /**
     * Sets the three coin fields on every row whose chapterId column matches, leaving the other
     * columns unchanged.
     */
    @Query("update novel_content_body set coinCost = :coinCost, isCoinOnly = :isCoinOnly, isEnableCoin = :isEnableCoin where chapterId = :chapterId")
    fun setCoinDraft(chapterId: Long, isCoinOnly: Boolean, coinCost: Int, isEnableCoin: Boolean)
}
