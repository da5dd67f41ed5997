/*
 * Room access for chat chapter content: chat bubble events, their social comments and the
 * chapter's novel_content_body record. Reads come either as LiveData for observers or as a list
 * returned directly. Inserts replace rows on primary-key conflict. Deletes work per bubble, per
 * social id or per chapter.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody

@Dao
interface ChatDao {
    @Query("SELECT * FROM chat_content_event WHERE chapter_id = :chapterId")
    fun getChatContentLiveData(chapterId: String): LiveData<MutableList<RoomChatContentWithSocial>>

    /**
     * Runs the same query as getChatContentLiveData but reads once and returns the rows directly,
     * blocking the caller until they arrive.
     */
    @Query("SELECT * FROM chat_content_event WHERE chapter_id = :chapterId")
    fun getChatContent(chapterId: String): MutableList<RoomChatContentWithSocial>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatContent(contentEvent: MutableList<RoomChatContentEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatSocialCommentInfo(socialCommentInfo: MutableList<RoomChatSocialCommentInfo>)

    @Query("DELETE FROM chat_content_event WHERE id = :localId")
    fun deleteBubbleContent(localId: String)

    @Query("DELETE FROM chat_social_comment WHERE social_id = :socialId")
    fun deleteChatSocialComment(socialId: String)

    /*
    Delete chat content by chapterId
     */
    @Query("DELETE FROM chat_content_event WHERE chapter_id = :chapterId")
    fun deleteChapterContent(chapterId: String)

    /**
     * Looks up the chapter record in novel_content_body by its chapterId column, the same table
     * that StoryDao queries by id.
     */
    @Query("SELECT * FROM novel_content_body WHERE chapterId = :chapterId")
    fun getChatChapterInfo(chapterId: String): LiveData<ReqUpdateNovelBody>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatChapterInfo(info: ReqUpdateNovelBody)

    /**
     * Removes only the novel_content_body row; the chapter's chat bubbles are removed separately
     * through deleteChapterContent.
     */
    @Query("DELETE FROM novel_content_body WHERE chapterId = :chapterId")
    fun deleteChapter(chapterId: String)
}
