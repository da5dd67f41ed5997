/*
 * Room entity that stores only the id of each liked review, one row per review.
 */
package com.melnevex.shared.models.review.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "liked_review_info")
data class LikedReviewInfoModel(
  @PrimaryKey val reviewId: String
)
