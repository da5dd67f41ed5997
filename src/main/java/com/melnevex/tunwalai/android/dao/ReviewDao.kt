/*
 * Room access to the review tables: review_info for the paged list, my_review_info,
 * liked_review_info, review_stat_info and review_count. Display queries LEFT JOIN the liked and
 * stat tables onto a review row to build ReviewInfoDisplayedModel, so likes and counts can change
 * without rewriting the review row. Most writes replace on conflict, while like counts are
 * adjusted in place.
 */
package com.melnevex.tunwalai.android.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import kotlinx.coroutines.flow.Flow

@Dao
interface ReviewDao {
    /*
    Store Review
     */
    @Query(
        "SELECT " +
                "CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, " +
                "review_stat_info.likeCount as likeCount, " +
                "review_stat_info.replyCount as replyCount, " +
                "id, name, description, rating, tags, isSpoil, memberId, createdAt, " +
                "updatedAt, imageUrl, isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl " +
                "from review_info " +
                "LEFT JOIN liked_review_info ON review_info.id = liked_review_info.reviewId " +
                "LEFT JOIN review_stat_info ON review_info.id = review_stat_info.reviewId " +
                "ORDER BY seq"
    )
    /**
     * Paging source over all review_info rows, ordered by seq. isLiked is 1 when a
     * liked_review_info row carries this review's id, otherwise 0. likeCount and replyCount are
     * null when no stat row matches. For example, a liked review with stats 5 and 2 gives isLiked
     * 1, likeCount 5 and replyCount 2.
     */
    fun getAllReview(): PagingSource<Int, ReviewInfoDisplayedModel>

    @Query(
        "SELECT " +
                "CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, " +
                "review_stat_info.likeCount as likeCount, review_stat_info.replyCount as replyCount, " +
                "id, name, description, rating, tags, isSpoil, memberId, createdAt, updatedAt, imageUrl, " +
                "isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl " +
                "from my_review_info " +
                "LEFT JOIN liked_review_info ON my_review_info.id = liked_review_info.reviewId " +
                "LEFT JOIN review_stat_info ON my_review_info.id = review_stat_info.reviewId "
    )
    /**
     * Uses the same projection over my_review_info, with no ordering. The Flow gives the first
     * row, or null when the table is empty, and emits again whenever any of the joined tables
     * changes.
     */
    fun getMyReview(): Flow<ReviewInfoDisplayedModel?>

    @Query(
        "SELECT " +
                "CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, " +
                "review_stat_info.likeCount as likeCount, review_stat_info.replyCount as replyCount, " +
                "id, name, description, rating, tags, isSpoil, memberId, createdAt, updatedAt, imageUrl, " +
                "isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl " +
                "from review_info " +
                "LEFT JOIN liked_review_info ON review_info.id = liked_review_info.reviewId " +
                "LEFT JOIN review_stat_info ON review_info.id = review_stat_info.reviewId " +
                "WHERE id = :reviewId"
    )
    /**
     * Returns one review_info row with the same like and stat join, or null when the id is not
     * present.
     */
    fun getReviewDisplayedInfo(reviewId: String): Flow<ReviewInfoDisplayedModel?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReview(info: ReviewInfoModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllReview(list: List<ReviewInfoModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyReview(info: MyReviewInfoModel)

    @Query("DELETE FROM my_review_info")
    suspend fun deleteMyReview()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReviewCount(reviewCount: ReviewCountModel)

    /**
     * Reads count from the row with id 0 and emits null while that row is absent.
     */
    @Query("SELECT count FROM review_count WHERE id = 0")
    fun getReviewCount(): Flow<Int?>

    @Query("DELETE FROM liked_review_info")
    fun removeAllUserLiked()

    @Query("DELETE from review_info")
    suspend fun removeAllReview()

    /**
     * Flips isShowSpoilContent for one review, so a second call restores the original value.
     */
    @Query("UPDATE review_info SET isShowSpoilContent = NOT isShowSpoilContent WHERE id = :reviewId")
    fun toggleShowSpoiled(reviewId: String)

    /**
     * Flips the flag on every my_review_info row, because the query has no id filter.
     */
    @Query("UPDATE my_review_info SET isShowSpoilContent = NOT isShowSpoilContent")
    fun toggleMyReviewShowSpoiled()
    /*
    Store Review Liked
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllLiked(list: List<LikedReviewInfoModel>)

    /**
     * IGNORE leaves an existing row untouched, so repeating the same like adds no duplicate and
     * raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLiked(info: LikedReviewInfoModel)

    /**
     * Deletes the row that matches the given model's primary key; nothing happens if no such row
     * exists.
     */
    @Delete
    fun removeLiked(info: LikedReviewInfoModel)

    /*
    Store Review stat
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStatInfo(list: List<ReviewStatInfoModel>)

    /**
     * Lowers likeCount by one in place; no row changes when review_stat_info has no entry for
     * reviewId.
     */
    @Query("UPDATE review_stat_info SET likeCount = likeCount - 1 WHERE reviewId = :reviewId")
    fun minusLike(reviewId: String)

    @Query("UPDATE review_stat_info SET likeCount = likeCount + 1 WHERE reviewId = :reviewId")
    fun plusLike(reviewId: String)

    /**
     * Sets replyCount to the given absolute value rather than adding to it.
     */
    @Query("UPDATE review_stat_info SET replyCount = :replyCount WHERE reviewId = :reviewId")
    fun updateReplyReviewCount(reviewId: String, replyCount: Int)
}
