package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

/**
 * One page of a chapter body. key is the uploaded image's URL; resource is the id of a page the
 * chapter already holds, null for a newly uploaded page.
 */
data class CreateComicImageModel(
    @SerializedName("resource")
    val resource: Long? = null,
    @SerializedName("key")
    val key: String,
)
