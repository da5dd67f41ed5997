/*
 * Story metadata filled by Gson from JSON: group and house-category lists plus integer codes for
 * comment permission, status and comic reader type.
 */
package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves it null.
 */
data class NovelStoryMetaModel(
    @SerializedName("groups")
    val groups: List<NovelStoryGroupModel>? = null,
    @SerializedName("houseCategories")
    val houseCategories: List<NovelHouseCategoryModel>? = null,
    @SerializedName("allowComment")
    val allowComment: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("comicReaderType")
    val comicReaderType: Int? = null
)
