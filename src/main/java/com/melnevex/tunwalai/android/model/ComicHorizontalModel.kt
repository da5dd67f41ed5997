/*
 * Gson model that holds a chapter id and its image list, read from the items key rather than
 * sources.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class ComicHorizontalModel(
    @SerializedName("chapterId")
    private val chapterId: String,
    @SerializedName("items")
    private val items: List<ComicResources>
)
