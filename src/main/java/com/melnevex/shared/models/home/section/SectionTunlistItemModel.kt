/*
 * Holds one list entry of a home section as Gson parses it, each property bound by @SerializedName
 * to the JSON key of the same name.
 */
package com.melnevex.shared.models.home.section

import com.google.gson.annotations.SerializedName

/**
 * Only defaultImageUrl and imageUrls are nullable, so only those two may be absent in the JSON
 * without breaking the declared types.
 */
data class SectionTunlistItemModel(
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: Int,
    @SerializedName("imageUrls") val imageUrls: List<String>?,
    @SerializedName("libraryCount") val libraryCount: Int,
    @SerializedName("likeCount") val likeCount: Int,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerName") val ownerName: String,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
    @SerializedName("storyCount") val storyCount: Int,
    @SerializedName("title") val title: String
)
