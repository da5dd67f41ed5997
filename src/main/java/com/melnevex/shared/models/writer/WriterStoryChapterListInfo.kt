package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

/**
 * A page of a writer's story chapters and how many chapters the story has in all.
 */
data class WriterStoryChapterListInfo(
    @SerializedName("chapters")
    val chapters: List<ChapterInfo> = emptyList(),
    @SerializedName("count")
    val count: Int = 0,
)
