package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * A tunlist's detail page: what it is, who owns it, who may see it, and its counters. The owner
 * gets it from one call; for a reader it is put together from the detail and stat calls.
 */
data class TunListDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("visibility")
    val visibility: TunListVisibility,
    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime?,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("libraryCount")
    val libraryCount: Int,
    @SerializedName("storyCount")
    val storyCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int?,
)
