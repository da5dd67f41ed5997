/*
 * Immutable snapshot of a comic chapter in the writer's edit flow. It holds the chapter's
 * identity, title, coin pricing and early-access settings, publish schedule, writer note, status
 * and an optional list of page images.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel

data class EditComicChapterDisplayedModel(
    val id: String,
    val storyId: String,
    val title: String,
    val updatedAt: String?,
    val purchaseOptions: PurchaseOptionsInfo?,
    val chapterSchedulePublish: ChapterSchedulePostModel?,
    val writerNote: String,
    val coinPrice: Int,
    val isCoin: Boolean,
    val isCoinOnly: Boolean,
    val earlyAccessPeriod: Int,
    val earlyAccessEndDateUtc: String?,
    val status: Int?,
    val images: List<EditComicChapterImageModel>?
)
