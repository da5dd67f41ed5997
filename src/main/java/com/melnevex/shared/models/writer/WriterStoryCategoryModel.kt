package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

/**
 * A category a writer may file a story or ebook under; isEnabled is false for one that can no
 * longer be picked.
 */
data class WriterStoryCategoryModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,
)
