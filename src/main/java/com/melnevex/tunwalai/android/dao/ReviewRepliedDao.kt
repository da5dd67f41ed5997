/*
 * Holds reply reviews for paging. insertReplyReview replaces rows by primary key, getReplyReview
 * pages them in seq order, and deleteReplyReview empties the whole table.
 */
package com.melnevex.tunwalai.android.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel

@Dao
interface ReviewRepliedDao {
    /*
    Store Reply Review
    */
    @Query("SELECT * FROM reply_review_info ORDER BY seq")
    fun getReplyReview(): PagingSource<Int, ReplyReviewInfoModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReplyReview(replyReview: List<ReplyReviewInfoModel>)

    @Query("DELETE FROM reply_review_info")
    fun deleteReplyReview()
}
