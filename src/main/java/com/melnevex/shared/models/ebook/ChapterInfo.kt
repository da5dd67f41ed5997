package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName

/**
 * A chapter of a novel offered for import into an ebook. isValid is false for one that cannot be
 * imported (such as one already imported); chat chapters are never importable.
 */
data class ChapterInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isValid")
    val isValid: Boolean = false,
    @SerializedName("isChat")
    val isChat: Boolean = false,
)
