/*
 * Gson model of comic-level metadata: category groups, optional house categories, and
 * integer-coded comment, status and reader-type settings whose codes are not interpreted here.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.writer.meta.WriterHouseCategoryModel

data class ComicMetaDataModel(
    @SerializedName("groups")
    val groups: List<ComicCategoryModel>,
    @SerializedName("houseCategories")
    val houseCategories: List<WriterHouseCategoryModel>? = null,
    @SerializedName("allowComment")
    val allowComment: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("comicReaderType")
    val comicReaderType: Int
)
