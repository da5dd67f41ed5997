package com.melnevex.shared.models.blog

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * A blog post in the blog list: its id, title and when it was last updated.
 */
data class BlogsListModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime? = null,
)
