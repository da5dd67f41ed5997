package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * A tunlist as a member's profile lists it.
 */
data class TunListResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName") val ownerName: String?,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("images") val images: List<String>?,
    // Counts, visibility and comment flag come with the landing, filter and section lists.
    @SerializedName("libraryCount") val librariesCount: Int = 0,
    @SerializedName("likeCount") val likesCount: Int = 0,
    @SerializedName("storyCount") val storiesCount: Int = 0,
    @SerializedName("visibility") val visibility: Int = 0,
    @SerializedName("isAllowedComment") val isAllowedComment: Boolean = true,
)
