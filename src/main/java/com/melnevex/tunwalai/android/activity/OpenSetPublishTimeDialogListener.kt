/*
 * Implements the schedule dialog's callbacks by uploading the chapter through the activity.
 * Cancelling uploads it as HIDE, and setting a schedule uploads it as SCHEDULE_POST with the
 * chosen model. On an Error result, both callbacks roll the in-memory chapter info's status and
 * schedule back to the activity's stored publish status and schedule. The upload result is then
 * returned to the dialog unchanged in either case.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

class OpenSetPublishTimeDialogListener(
    private val activity: EDitChapterNovelActivity
) : SchedulePostSettingDialogFragment.OnSchedulePostListener {

    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): com.melnevex.tunwalai.android.common.Result<Unit> {
        val uploadResult =
            activity.uploadChapter(PublishStatus.HIDE)
        if (uploadResult is com.melnevex.tunwalai.android.common.Result.Error) {
            val cause = uploadResult.throwable

            // roll the local chapter info back to the last known state
            activity.mChapterInfo?.let {
                // If mPublishStatus is null, the restored status becomes null as well.
                it.status = activity.mPublishStatus?.value
                it.chapterSchedulePublish = activity.mChapterSchedulePublish
            }
        }
        return uploadResult
    }

    override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): com.melnevex.tunwalai.android.common.Result<Unit> {
        val uploadResult =
            activity.uploadChapter(PublishStatus.SCHEDULE_POST, chapterSchedulePostModel)

        if (uploadResult is com.melnevex.tunwalai.android.common.Result.Error) {
            val cause = uploadResult.throwable

            // Applies the same rollback as onCancelSchedule, restoring status and schedule from
            // the activity's stored values.
            activity.mChapterInfo?.let {
                it.status = activity.mPublishStatus?.value
                it.chapterSchedulePublish = activity.mChapterSchedulePublish
            }
        }

        return uploadResult
    }
}
