package com.melnevex.shared.models.writer.comic

/**
 * hasDraft: the chapter also has a local draft to remove.
 */
data class DeleteComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val hasDraft: Boolean,
)
