/*
 * Describes a comic category read through Gson; shortName is nullable, so callers must handle its
 * absence.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName

data class ComicCategoryModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortName")
    val shortName: String?
)
