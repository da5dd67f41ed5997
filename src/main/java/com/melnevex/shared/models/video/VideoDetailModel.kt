/*
 * Holds one video's details as Gson maps them from JSON, with each property bound to the key of
 * the same name. It carries the group, writer, title, tags, cover image, counters, status flags
 * and timestamps. firstPublishedAt and createdAt stay raw strings, while isEndUpdatedAt and
 * updatedAt are parsed to OffsetDateTime.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Gson has no built-in java.time adapter, so whatever Gson instance reads this class needs one
 * registered for OffsetDateTime. Defaults apply only when Kotlin calls the constructor; Gson can
 * build the object without it, leaving missing keys null or false.
 */
data class VideoDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("memberId")
    val memberId: String? = null,
    @SerializedName("writerMelnevexNumericId")
    val writerMelnevexNumericId: Int,
    @SerializedName("writerName")
    val writerName: String? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("detailSegment")
    val detailSegment: String,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("coverImagePath")
    val coverImagePath: String,
    @SerializedName("episodeCount")
    val episodeCount: Long? = null,
    @SerializedName("commentCount")
    val commentCount: Long? = null,
    @SerializedName("viewCount")
    val viewCount: Long? = null,
    @SerializedName("libraryCount")
    val libraryCount: Long? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("latestEpisodeId")
    val latestEpisodeId: Int,
    @SerializedName("isEnd")
    val isEnd: Boolean? = null,
    @SerializedName("isEndUpdatedAt")
    val isEndUpdatedAt: OffsetDateTime?,
    @SerializedName("isAllowComment")
    val isAllowComment: Boolean,
    @SerializedName("isClosingPurchase")
    val isClosingPurchase: Boolean,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("firstPublishedAt")
    val firstPublishedAt: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime? = null,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean = false
)
