/*
 * Parcelable settings for scheduling one chapter, so they can travel in a Bundle; the early-access
 * fields and the schedule model are var and may change after creation.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.os.Parcelable
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulePostSettingModel(
    val storyId: String,
    val chapterId: String,
    val storyTitle: String,
    val chapterTitle: String,
    val storyImageUrl: String,
    val coinCost: Int?,
    val isCoinOnly: Boolean?,
    var earlyAccessPeriod: Int?,
    var earlyAccessEndDateUtc: String?,
    var chapterSchedulePostModel: ChapterSchedulePostModel?
) : Parcelable
