/*
 * Carries one member's purchased video entry, read from JSON whose keys match the property names,
 * and pairs video and writer details with episode counts.
 */
package com.melnevex.shared.models.purchased_item

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * isMemberDeleted and isEnd are separate flags, so one record can describe a deleted member, a
 * finished video, or both. totalPurchasedEpisode and totalEpisodeLock are independent counts, and
 * nothing here enforces any relation between them.
 */
data class VideoPurchasedItemModel(
    @SerializedName("memberId")
    val memberId: Int,
    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean,
    @SerializedName("purchasedAt")
    val purchasedAt: OffsetDateTime,
    @SerializedName("videoId")
    val videoId: Int,
    @SerializedName("videoTitle")
    val videoTitle: String,
    @SerializedName("videoImageUrl")
    val videoImageUrl: String,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("totalPurchasedEpisode")
    val totalPurchasedEpisode: Int,
    @SerializedName("totalEpisodeLock")
    val totalEpisodeLock: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("writerDisplayName")
    val writerDisplayName: String,
    @SerializedName("writerOBId")
    val writerOBId: Int
)
