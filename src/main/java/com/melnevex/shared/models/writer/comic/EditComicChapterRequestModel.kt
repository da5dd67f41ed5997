package com.melnevex.shared.models.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * An online chapter's new content. Pages without a uri are already uploaded and are sent by id.
 */
data class EditComicChapterRequestModel(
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
