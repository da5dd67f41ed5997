/*
 * Holds one recommended entry parsed by Gson from JSON keys named in each SerializedName
 * annotation.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Unlike the library model, every property is a val and description is non-null. The property
 * imageUrls matches its key, and ownerMelnevexNumericId and isAllowedComment are added. No
 * timestamps or isOwner flag are read.
 */
data class TunListRecommendResponseModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,

    @SerializedName("imageUrls")
    val imageUrls: List<String>?,

    @SerializedName("ownerId")
    val ownerId: Int,

    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,

    @SerializedName("ownerName")
    val ownerName: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean,

    @SerializedName("visibility")
    val visibility: TunListVisibility,

    @SerializedName("likeCount")
    val likeCount: Int,

    @SerializedName("libraryCount")
    val libraryCount: Int,

    @SerializedName("storyCount")
    val storyCount: Int,
)
