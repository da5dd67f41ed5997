/*
 * One chosen category's id, title and mature flag, read by Gson and Serializable so it can be
 * passed as one object.
 */
package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NovelStorySelectedCategoryModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isMature")
    val isMature: Boolean? = null,
) : Serializable
