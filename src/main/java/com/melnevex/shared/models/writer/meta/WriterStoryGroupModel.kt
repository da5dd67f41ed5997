package com.melnevex.shared.models.writer.meta

import com.google.gson.annotations.SerializedName

/**
 * A story group (the top-level kind a writer files a story under). All fields are nullable, so a
 * partial entry still parses.
 */
data class WriterStoryGroupModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("shortName") val shortName: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null
)
