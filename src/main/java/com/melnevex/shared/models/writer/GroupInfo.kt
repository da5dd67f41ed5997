package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A story group a writer's story belongs to. Serializable, as the story holding it is.
 */
data class GroupInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
) : Serializable
