package com.melnevex.shared.models.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * A new chapter of storyId, under the local chapterId its draft and images are kept under.
 */
data class CreateComicChapterRequestModel(
    val melnevexId: String,
    val chapterId: String,
    val storyId: String,
    val subject: String,
    val isEnableCoin: Boolean,
    val isCoinOnly: Boolean,
    val coinCost: Int,
    val status: Int,
    val earlyAccessPeriod: Int,
    val writerNote: String,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val editComicChapterImageModel: List<EditComicChapterImageModel>,
)
