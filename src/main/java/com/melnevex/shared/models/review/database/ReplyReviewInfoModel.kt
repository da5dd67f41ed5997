/*
 * Room entity for one reply to a review, keyed by the reply id, with the replier's details and
 * profile assets embedded as columns of the same row.
 */
package com.melnevex.shared.models.review.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reply_review_info")
data class ReplyReviewInfoModel(
  @PrimaryKey(autoGenerate = false) val id: Long,
  val replierId: Int,
  val replierName: String,
  val replierImageUrl: String,
  val message: String,
  val createdAt: String,
  val updatedAt: String,
  @Embedded val profileAssets: ReviewProfileAssetsModel?,
  val isMemberDeleted: Boolean,
  val seq: Int = -1
)
