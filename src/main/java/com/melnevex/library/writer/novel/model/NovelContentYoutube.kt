/*
 * Holds a YouTube video's id, title and description; equality uses only localId, and myCopy
 * returns a new instance with the same localId and these three fields.
 */
package com.melnevex.library.writer.novel.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID

@Keep
data class NovelContentYoutube(var localId: String) : Serializable {
    constructor() : this(
        UUID.randomUUID()
            .toString()
    )

    var youtubeId: String? = null
    var description: String? = null
    var title: String? = null

    fun myCopy(): NovelContentYoutube {
        val content = NovelContentYoutube(localId)
        content.youtubeId = this.youtubeId
        content.description = this.description
        content.title = this.title
        return content
    }
}
