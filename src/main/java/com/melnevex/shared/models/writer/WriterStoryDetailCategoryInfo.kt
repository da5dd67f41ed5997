package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category a story is filed under. Serializable, since the models holding it are written to
 * parcels with writeSerializable.
 */
data class WriterStoryDetailCategoryInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isMature")
    val isMature: Boolean? = null,
) : Serializable
