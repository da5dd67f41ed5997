package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName

/**
 * The ebook API's answer with the chapters of a novel that can be imported into an ebook; data
 * may be missing.
 */
data class BaseChapterModel(
    @SerializedName("apiVersion")
    val apiVersion: String = "1",
    @SerializedName("data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("chapters")
        val chapters: List<ChapterInfo> = emptyList(),
    )
}
