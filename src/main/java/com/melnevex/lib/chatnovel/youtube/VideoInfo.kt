package com.melnevex.lib.chatnovel.youtube

/**
 * What the thumbnail views need of one YouTube video: its id and the URL of the thumbnail picked
 * for the requested width.
 */
class VideoInfo(
    val videoId: String,
    val thumbnailUrl: String
)
