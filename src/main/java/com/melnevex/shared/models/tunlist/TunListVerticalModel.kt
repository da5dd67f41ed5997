/*
 * Gson-mapped data class for one tunlist as read from JSON, bundling its id, text, owner, counts,
 * images, visibility and comment flag. The three count properties use plural names while their
 * JSON keys are singular, such as "likeCount" filling likesCount.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Only description and defaultImageUrl are nullable, and a property can be renamed without
 * changing the JSON because each SerializedName key fixes the wire name.
 */
data class TunListVerticalModel(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String?,
        @SerializedName("ownerId") val ownerId: Int,
        @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
        @SerializedName("ownerName") val ownerName: String,
        @SerializedName("libraryCount") val librariesCount: Int,
        @SerializedName("likeCount") val likesCount: Int,
        @SerializedName("storyCount") val storiesCount: Int,
        @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
        @SerializedName("images") val images: List<String>,
        @SerializedName("visibility") val visibility: Int,
        @SerializedName("isAllowedComment") val isAllowedComment: Boolean
)
