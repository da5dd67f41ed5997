/*
 * Gson- and Java-serializable YouTube content entry whose identity is its localId alone. equals,
 * hashCode and toString use only that id, while the other fields stay mutable data.
 */
package com.melnevex.lib.chatnovel.services.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class ContentYoutube(
    @field:SerializedName("localId")
    val localId: String
) : Serializable {
    @SerializedName("youtubeId")
    var youtubeId: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("localImageUrl")
    private var localImageUrl: String? = null

    fun setLocalImageUrl(localImageUrl: String?) {
        this.localImageUrl = localImageUrl
    }

    /**
     * Copies every field, including the private localImageUrl, and keeps the same localId, so the
     * copy equals the original yet can be edited apart from it.
     */
    fun myCopy(): ContentYoutube {
        val youtube = ContentYoutube(localId)
        youtube.youtubeId = youtubeId
        youtube.description = description
        youtube.title = title
        youtube.localImageUrl = localImageUrl
        return youtube
    }

    /**
     * The no-arg constructor gives each new entry a random UUID string as localId, so separately
     * created entries do not compare equal.
     */
    constructor() : this(UUID.randomUUID().toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentYoutube) return false

        if (localId != other.localId) return false

        return true
    }

    override fun hashCode(): Int {
        return localId.hashCode()
    }

    override fun toString(): String {
        return "ContentYoutube(localId=$localId)"
    }
}
