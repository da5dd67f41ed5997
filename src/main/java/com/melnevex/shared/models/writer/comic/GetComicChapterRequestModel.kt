package com.melnevex.shared.models.writer.comic

/**
 * loadLocal: read the chapter from the local draft instead of the server.
 */
data class GetComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val loadLocal: Boolean,
)
