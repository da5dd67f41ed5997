/*
 * Cancels a chapter's scheduled post on the server. Only on success does it change local state: it
 * records the prior status, updates the view model's schedule and sends an analytics event. The
 * server Result is returned unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import java.time.OffsetDateTime

class DeleteSchedulePostAction(
    private val activity: EditComicDetailActivity,
    private val schedulePostSettingModel: SchedulePostSettingModel,
    private val info: EditComicDetailItem.ChapterInfo
) {
    suspend operator fun invoke(chapterSchedulePostModel: ChapterSchedulePostModel): Result<Unit> {
        // The server call uses the settings model given at construction, while the local update
        // below uses the method argument.
        val result = activity.schedulePostViewModel.deleteSchedulePost(activity.melnevexId, schedulePostSettingModel)
        if (result is Result.Success) {
            // This keeps the status the chapter had before the cancel.
            activity.mChapterStatusBefore = info.status
            activity.editComicDetailViewModel.updateChapterSchedulePost(
                info.chapterId,
                false,
                chapterSchedulePostModel,
            )
            // The tracked copy is marked HIDE and stamped with the current time as a server date
            // string.
            activity.trackAmplitudePublishChapter(
                info.copyInfo(
                    status = PublishStatus.HIDE.value,
                    updateDate =
                    DateTimeUtils.getServerDateTime(
                        OffsetDateTime.now()
                    ) ?: "",
                    chapterSchedulePostModel = chapterSchedulePostModel
                )
            )
        }
        return result
    }
}
