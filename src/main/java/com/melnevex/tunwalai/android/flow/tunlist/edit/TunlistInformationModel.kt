/*
 * Holds a tunlist's details as Gson reads them from JSON keys named by SerializedName. Only title,
 * description and isAllowedComment are var, so an edit screen can change those in place while the
 * rest stay fixed.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import com.google.gson.annotations.SerializedName

/**
 * The JSON key imageUrls fills images. Only description, defaultImageUrl and images are declared
 * nullable, so they are the fields a caller must null-check.
 */
data class TunlistInformationModel constructor(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String?,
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
    val visibility: Int,
    @SerializedName("isAllowedComment")
    var isAllowedComment: Boolean,
    @SerializedName("updatedAt")
    val updatedAt: String,
)
