/*
 * Copies the schedule's publish date and premier flag onto the activity and attaches the schedule
 * to chapterInfo. It then publishes the chapter with SCHEDULE_POST and returns the result for the
 * caller to handle.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

internal suspend fun EditStoryDetailActivity.scheduleChapterPublish(
    chapterPublisher: ChapterItemClickListener,
    schedulePostData: ChapterSchedulePostModel?,
    isOnlineChapter: Boolean,
    chapterInfo: ChapterInfo
): Result<Unit> {
    mPublishDate = schedulePostData?.schedulePublishDate
    // With null schedule data, the publish date becomes null and coming soon falls back to false.
    mIsShowComingSoon = schedulePostData?.isPremier ?: false
    // This is set before the publish call, so doPublishChapter receives a chapterInfo that already
    // carries the schedule.
    chapterInfo.chapterSchedulePostModel = schedulePostData
    return chapterPublisher.doPublishChapter(
        isOnlineChapter,
        chapterInfo,
        PublishStatus.SCHEDULE_POST
    )
}
