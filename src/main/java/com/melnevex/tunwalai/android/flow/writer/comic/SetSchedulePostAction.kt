/*
 * Saves a chapter's post schedule on the server. Only on success does it record the prior status,
 * put the new schedule in the view model and send an analytics event. A failure changes nothing
 * locally, and the Result is passed back as is.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import java.time.OffsetDateTime

class SetSchedulePostAction(
    private val activity: EditComicDetailActivity,
    private val schedulePostSettingModel: SchedulePostSettingModel,
    private val info: EditComicDetailItem.ChapterInfo
) {
    suspend operator fun invoke(chapterSchedulePostModel: ChapterSchedulePostModel): Result<Unit> {
        // The server gets the settings model given at construction, while the view model update
        // below uses the method argument.
        val result = activity.schedulePostViewModel.setSchedulePost(activity.melnevexId, schedulePostSettingModel)
        if (result is Result.Success) {
            // This keeps the status the chapter had before scheduling.
            activity.mChapterStatusBefore = info.status
            activity.editComicDetailViewModel.updateChapterSchedulePost(
                info.chapterId,
                false,
                chapterSchedulePostModel,
            )
            // The event reports SCHEDULE_POST status, stamped with the current time as a server
            // date string.
            activity.trackAmplitudePublishChapter(
                info.copyInfo(
                    status = PublishStatus.SCHEDULE_POST.value,
                    updateDate =
                    DateTimeUtils.getServerDateTime(
                        OffsetDateTime.now()
                    ) ?: "",
                    chapterSchedulePostModel = chapterSchedulePostModel)
            )
        }
        return result
    }
}
