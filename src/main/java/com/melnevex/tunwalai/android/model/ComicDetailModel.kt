/*
 * Gson model that holds a chapter id and its ComicResources list, read from the keys chapterId and
 * sources.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class ComicDetailModel(
    @SerializedName("chapterId")
    private val chapterId: String,
    @SerializedName("sources")
    private val sources: List<ComicResources>
)
