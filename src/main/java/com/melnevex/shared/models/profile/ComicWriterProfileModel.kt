package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName

/**
 * The writer of a comic in a profile's comic list.
 */
data class ComicWriterProfileModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("melnevexNumericId")
    val melnevexNumericId: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
)
