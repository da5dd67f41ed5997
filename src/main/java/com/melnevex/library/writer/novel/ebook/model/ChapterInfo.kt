/*
 * Gson-read chapter metadata. title and contentJsonUrl are public, type and coverImageUrl are
 * private, and all four are null until deserialization fills them.
 */
package com.melnevex.library.writer.novel.ebook.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChapterInfo : Serializable {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("coverImageUrl")
    private val coverImageUrl: String? = null

    @SerializedName("contentJsonUrl")
    val contentJsonUrl: String? = null
}
