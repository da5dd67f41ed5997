package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The house a story is filed under. Serializable, so every field type added here must also be
 * serializable.
 */
data class NovelStoryHouseModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("title")
    val title: String? = null,
) : Serializable
