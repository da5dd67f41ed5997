package com.melnevex.shared.models.writer.comic

/**
 * Deletes a comic chapter; hasDraft says a local draft of it exists and is deleted too.
 */
data class DeleteComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val hasDraft: Boolean,
)
