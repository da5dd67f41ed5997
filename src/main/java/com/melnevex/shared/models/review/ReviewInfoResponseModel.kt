/*
 * Gson-mapped review payload that converts into the stored ReviewInfoModel. toReviewInfoModel
 * turns null name, description and tags into empty values, and copies the profile asset URLs into
 * a ReviewProfileAssetsModel.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel

/**
 * Gson's alternate key fills id from either "id" or "reviewId", so both response shapes map to
 * this class.
 */
data class ReviewInfoResponseModel(
  @SerializedName(value = "id", alternate = ["reviewId"])
  val id: Long = 0L,
  @SerializedName("name")
  val name: String? = "",
  @SerializedName("description")
  val description: String? = "",
  @SerializedName("rating")
  val rating: Float = 0f,
  @SerializedName("tags")
  val tags: List<Int>? = listOf(),
  @SerializedName("isSpoil")
  val isSpoil: Boolean = false,
  @SerializedName("memberId")
  val memberId: Long = 0L,
  @SerializedName("likeCount")
  val likeCount: Int = 0,
  @SerializedName("replyCount")
  val replyCount: Int = 0,
  @SerializedName("profileAssets")
  val profileAssets: ProfileAssetsModel? = null,
  @SerializedName("createdAt")
  val createdAt: String = "",
  @SerializedName("updatedAt")
  val updatedAt: String = "",
  @SerializedName("imageUrl")
  val imageUrl: String = "",
  @SerializedName("isMemberDeleted")
  val isMemberDeleted: Boolean = false
) {
  /**
   * The caller passes sequence, which is stored as seq; likeCount and replyCount are not copied
   * into the result.
   */
  fun toReviewInfoModel(sequence: Int): ReviewInfoModel {
    // A null tags list becomes an empty list, so the converted model never holds null tags.
    val listTag: List<Int> = tags?.toList() ?: listOf()
    // Stays null when profileAssets is null; otherwise the frame and badge URLs are copied across.
    val reviewProfileAssets: ReviewProfileAssetsModel? = profileAssets?.let {
      ReviewProfileAssetsModel(profileFrameUrl = it.profileFrameUrl, profileBadgeUrl = it.profileBadgeUrl)
    }
    return ReviewInfoModel(
      id = id,
      name = name ?: "",
      description = description ?: "",
      rating = rating,
      tags = listTag,
      isSpoil = isSpoil,
      memberId = memberId,
      profileAssets = reviewProfileAssets,
      createdAt = createdAt,
      updatedAt = updatedAt,
      imageUrl = imageUrl,
      isMemberDeleted = isMemberDeleted,
      seq = sequence
    )
  }
}
