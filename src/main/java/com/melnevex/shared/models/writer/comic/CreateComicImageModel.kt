package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

/**
 * One page of a comic chapter as saved: key is the uploaded image's URL; resource is the id of a
 * page kept from before (null for a new page).
 */
data class CreateComicImageModel(
    @SerializedName("resource")
    val resource: Long? = null,
    @SerializedName("key")
    val key: String,
)
