/*
 * Gson maps a chapter list and a count, each read separately from JSON.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName

data class EditComicDetailChapterResponseModel(
    @SerializedName("chapters") val chapters: List<ComicChapterData>,
    @SerializedName("count") val count: Int
)
