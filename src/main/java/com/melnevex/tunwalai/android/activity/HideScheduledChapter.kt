/*
 * Deletes a chapter's scheduled post through the schedule-post view model and returns that result
 * unchanged, so the caller decides what to do on failure. Only on success does it update local
 * state: the matching chapter in the cached story info is marked hidden, a hide event is tracked,
 * the chapter's purchase option is sent again, and the adapter is redrawn from the updated story
 * info.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import java.time.OffsetDateTime
import java.time.ZoneOffset

internal suspend fun EditStoryDetailActivity.hideScheduledChapter(
    schedulePostData: ChapterSchedulePostModel?,
    schedulePostSettingModel: SchedulePostSettingModel,
    chapterInfo: ChapterInfo
) = schedulePostViewModel.deleteSchedulePost(
    melnevexId,
    schedulePostSettingModel
).also {
    if (it is Result.Success) {
        // This records the status from chapterInfo as it was passed in, before the matching cached
        // chapter below is changed.
        mChapterStatusBefore = chapterInfo.status
        // Chapters are matched by chapterId. If storyInfo, its chapter list or a match is missing,
        // no local chapter changes, but tracking and the purchase option still run.
        storyInfo?.chapters?.find { chapter -> chapter.chapterId == chapterInfo.chapterId }?.apply {
            this.status = PublishStatus.HIDE.value
            this.chapterSchedulePostModel = schedulePostData
        }
        // The tracked metadata copies chapterInfo but takes HIDE as its status, so the event
        // reports the new state. schedulePostData may be null.
        MetaDataNovelContentV1().apply {
            chapterId = chapterInfo.chapterId
            storyId = chapterInfo.storyId
            isCoinOnly = chapterInfo.isCoinOnly
            coinCost = chapterInfo.coinCost
            status = PublishStatus.HIDE.value
            chapterSchedulePublish = schedulePostData
            seq = chapterInfo.seq
            displayContent = chapterInfo.displayContent
        }.also {
            trackAmplitudePublishChapter(it)
        }

        // The early access period only counts while early access has not yet ended
        mViewModel.addPurchaseOption(
            this,
            chapterInfo.chapterId,
            chapterInfo.coinCost,
            chapterInfo.isCoinOnly,
            chapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL,
            if (DateTimeUtils.getDateTime(chapterInfo.earlyAccessEndDateUtc)
                    ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
            ) {
                // The "== true" check sends 0 here when getDateTime returns null or the end time
                // is not after the current UTC time.
                chapterInfo.earlyAccessPeriod
            } else {
                0
            }
        )
        // The adapter is refreshed last, so it shows the chapter with its HIDE status already
        // applied.
        mAdapter.setWriterStoryDetailInfo(storyInfo)
    }
}
