package com.melnevex.lib.chatnovel.writer.model

import java.io.Serializable

/**
 * One YouTube video found by the chat writer's video search: its id, title and description, and
 * the thumbnail URL the search returned. Serializable, so the picker can hand it back in an Intent.
 */
class YoutubeVideoInfo(
    var id: String = "",
    var title: String? = null,
    var description: String? = null,
    var thumbnailUrl: String? = null
) : Serializable {
    /** The search's thumbnail, or the video's standard high-quality one when there is none. */
    fun getThumbnailCoverUrl(): String =
        thumbnailUrl?.takeIf { it.isNotBlank() } ?: "https://i.ytimg.com/vi/$id/hqdefault.jpg"
}
