package com.melnevex.shared.models.writer.comic

/**
 * Asks for a comic chapter to edit; loadLocal prefers the local draft over the server's copy.
 */
data class GetComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val loadLocal: Boolean,
)
