/*
 * Maps writer ebook metadata from JSON through Gson: story groups, house categories and three
 * integer settings.
 */
package com.melnevex.shared.models.writer.meta

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON stays null.
 */
data class EbookMetaModel(
    @SerializedName("groups") val groups: List<WriterStoryGroupModel>? = null,
    @SerializedName("houseCategories") val houseCategories: List<WriterHouseCategoryModel>? = null,
    @SerializedName("allowComment") val allowComment: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("comicReaderType") val comicReaderType: Int? = null
)
