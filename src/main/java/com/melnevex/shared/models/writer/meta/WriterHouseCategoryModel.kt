package com.melnevex.shared.models.writer.meta

import com.google.gson.annotations.SerializedName

/**
 * A house with the categories a writer may pick inside it. All fields are nullable, so a partial
 * entry still parses.
 */
data class WriterHouseCategoryModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("logoImageUrl") val logoImageUrl: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("darkModeLogoImageUrl") val darkModeLogoImageUrl: String? = null,
    @SerializedName("darkModeColor") val darkModeColor: String? = null,
    @SerializedName("categories") val categories: List<WriterHouseCategoryItemModel>? = null
)
