package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The house a story belongs to. Serializable, since the models holding it are written to parcels
 * with writeSerializable.
 */
data class WriterStoryDetailHouseInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("title")
    val title: String? = null,
) : Serializable
