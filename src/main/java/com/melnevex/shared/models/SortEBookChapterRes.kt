package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to saving a new chapter order of an ebook.
 */
data class SortEBookChapterRes(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false
)
