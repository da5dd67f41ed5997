/*
 * Holds one chapter with its story, group and writer ids and names, plus an optional publish
 * schedule and update time.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

data class CatalogChapterInfo(
    val id: Int,
    val title: String,
    val storyId: Int,
    val chapterSeq: Int,
    val contentType: String,
    val storyTitle: String,
    val groupId: Int,
    val groupName: String,
    val writerId: Int,
    val writerName: String,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val updatedAt: String,
)
