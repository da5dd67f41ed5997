package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A chapter of an ebook in the writer's edit view. Serializable, since EBookUpdateInfo writes its
 * chapters to parcels with writeSerializable. title is a var: a local draft's title replaces it
 * on screen.
 */
data class ChapterUpdateInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("updateAt")
    val updateAt: String? = null,
) : Serializable
