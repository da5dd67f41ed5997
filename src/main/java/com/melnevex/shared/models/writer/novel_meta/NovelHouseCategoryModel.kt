/*
 * A house with its logo and colour for light and dark mode and the categories listed under it, as
 * Gson reads them by the serialized names.
 */
package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an entry missing keys still parses; categories is null, not an
 * empty list, when its key is absent.
 */
data class NovelHouseCategoryModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("logoImageUrl")
    val logoImageUrl: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("darkModeLogoImageUrl")
    val darkModeLogoImageUrl: String? = null,
    @SerializedName("darkModeColor")
    val darkModeColor: String? = null,
    @SerializedName("categories")
    val categories: List<NovelHouseCategoryItemModel>? = null
)
