package com.melnevex.shared.models.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * What the writer set for a comic chapter being published for the first time: its settings and its
 * pages (picked on the device or already uploaded). chapterId names the local draft to clear.
 */
data class CreateComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val storyId: String,
    val subject: String?,
    val isEnableCoin: Boolean,
    val isCoinOnly: Boolean,
    val coinCost: Int,
    val status: Int,
    val earlyAccessPeriod: Int?,
    val writerNote: String?,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val editComicChapterImageModel: List<EditComicChapterImageModel>,
)
