package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A blog post: its title, its body as HTML and how many comments it has.
 */
class BlogDetailModel {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("commentCount")
    var commentCount: Long = 0

    /** The body HTML; "" when the post has none. */
    fun getDescription(): String = description.orEmpty()
}
