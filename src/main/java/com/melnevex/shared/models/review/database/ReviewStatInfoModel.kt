/*
 * Room row in review_stat_info holding the reply and like counts of one review, keyed by reviewId.
 */
package com.melnevex.shared.models.review.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "review_stat_info")
data class ReviewStatInfoModel(
        @PrimaryKey
        val reviewId: Long,
        val replyCount: Int,
        val likeCount: Int
)
