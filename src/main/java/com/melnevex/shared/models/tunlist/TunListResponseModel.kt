package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * A tunlist as a member's profile lists it.
 */
data class TunListResponseModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("ownerId") val ownerId: Int = 0,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int = 0,
    @SerializedName("ownerName") val ownerName: String? = null,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    // Counts, visibility and comment flag come with the landing, filter and section lists.
    @SerializedName("libraryCount") val librariesCount: Int = 0,
    @SerializedName("likeCount") val likesCount: Int = 0,
    @SerializedName("storyCount") val storiesCount: Int = 0,
    @SerializedName("visibility") val visibility: Int = 0,
    @SerializedName("isAllowedComment") val isAllowedComment: Boolean = true,
)
