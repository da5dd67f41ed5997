/*
 * Holds one library record as Gson parses it from JSON, each property bound to the key in its
 * SerializedName annotation. Timestamps stay raw strings with no date parsing here.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Only visibility is a var, so it can change after parsing without copy(). The key "imageUrls"
 * fills the property images. Description, defaultImageUrl, images and isOwner are nullable types.
 */
data class TunListLibraryResponseModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("ownerId")
    val ownerId: Int,

    @SerializedName("ownerName")
    val ownerName: String,

    @SerializedName("storyCount")
    val storyCount: Int,

    @SerializedName("libraryCount")
    val libraryCount: Int,

    @SerializedName("likeCount")
    val likeCount: Int,

    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,

    @SerializedName("imageUrls")
    val images: List<String>?,

    @SerializedName("visibility")
    var visibility: TunListVisibility,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("isOwner")
    val isOwner: Boolean?
)
